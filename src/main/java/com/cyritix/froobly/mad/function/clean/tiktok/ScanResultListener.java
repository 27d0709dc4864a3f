package com.cyritix.froobly.mad.function.clean.tiktok;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import video.VideoItem;

public final class ScanResultListener {

    @NonNull
    public final TikTokCleanViewModel viewModel;

    public ScanResultListener(@NonNull TikTokCleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Adds every item's size to scannedBytes, which is never reset here, so repeated calls keep
     * accumulating. freedBytes is then set to that running total before the list is posted.
     */
    public final void onScanResult(final ArrayList<VideoItem> result) {

        for (VideoItem it : result) {
            viewModel.scannedBytes += it.size;
        }
        viewModel.freedBytes = viewModel.scannedBytes;
        viewModel.videos.postValue(result);
    }
}
