package com.cyritix.froobly.mad.function.clean.tiktok;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyritix.froobly.mad.R;

import callback.RequestBlock;
import video.VideoItem;

/**
 * Binds one VideoItem per row: the checkbox mirrors item.selected, and the thumbnail is loaded
 * from item.file.
 */
public final class TikTokCleanAdapter extends BaseQuickAdapter {

    @Nullable
    public ImageLoader mImageLoader;

    @Nullable
    public RequestBlock mImageRequestBlock;

    @Override
    public void convert(@NonNull final BaseViewHolder baseViewHolder, final Object object) {
        VideoItem item = (VideoItem) object;
        com.bumptech.glide.c.m(baseViewHolder, "holder");
        com.bumptech.glide.c.m(item, "item");
        final View checkView = baseViewHolder.getView(R.id.checkbox);
        checkView.setSelected(item.selected);
        final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_item);
        // mImageLoader and mImageRequestBlock must both be assigned before the first row is bound.
        // Otherwise binding throws.
        ImageLoader imageLoader = this.mImageLoader;
        if (imageLoader == null) {
            com.bumptech.glide.c.O("mImageLoader");
            throw null;
        }
        RequestBlock requestBlock = this.mImageRequestBlock;
        if (requestBlock == null) {
            com.bumptech.glide.c.O("mImageRequestBlock");
            throw null;
        }
        coil.request.h_2 imageRequestBuilder = new coil.request.h_2(imageView.getContext());
        imageRequestBuilder.c = item.file;
        imageRequestBuilder.d(imageView);
        // The block runs after the file and the target view are set, so it can adjust the request
        // before it is built and submitted.
        requestBlock.invoke(imageRequestBuilder);
        imageLoader.b(imageRequestBuilder.a());
    }

    public TikTokCleanAdapter() {
        super(R.layout.item_tiktok_clean);
    }

}
