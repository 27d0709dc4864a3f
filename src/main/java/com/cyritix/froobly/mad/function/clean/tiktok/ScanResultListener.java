package com.cyritix.froobly.mad.function.clean.tiktok;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import com.cyritix.froobly.mad.function.appusage.AppUsageDispatcher;

import logging.Logger;
import video.VideoItem;

public final class ScanResultListener {

    @NonNull
    public final TikTokCleanViewModel viewModel;

    public ScanResultListener(@NonNull TikTokCleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Adds every item's size to scannedByte, which is never reset here, so repeated calls keep
     * accumulating. freedByte is then set to that running total before the list is posted.
     */
    public final void onScanResult(final ArrayList<VideoItem> result) {

        for (AppUsageDispatcher dispatcher : Logger.dispatchers) {
            ((ThreadLocal) dispatcher.target).set("TitTokCleanViewModel");
        }
        final String msg = result.toString();
        final Object[] args = new Object[0];
        AppUsageDispatcher.dispatchAll(args);

        for (VideoItem it : result) {
            viewModel.scannedByte += it.size;
        }
        viewModel.freedByte = viewModel.scannedByte;
        viewModel.videos.postValue(result);
    }
}
