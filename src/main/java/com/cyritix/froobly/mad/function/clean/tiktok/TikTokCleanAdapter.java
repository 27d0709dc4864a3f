/*
 * List adapter for the scanned videos: each row shows a frame thumbnail and a check mark, and a
 * tap toggles the video. init must run before the first bind, because convert throws
 * IllegalStateException without the image loader and request block it creates. Selection is held
 * both in each VideoItem.selected flag and in the selected set. The click handler updates both and
 * reports the total selected bytes, and setData rebuilds the set from the flags of a new list.
 */
package com.cyritix.froobly.mad.function.clean.tiktok;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.VideoFrameDecoder;
import coil.request.ImageRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyritix.froobly.mad.R;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import video.VideoItem;

public final class TikTokCleanAdapter extends BaseQuickAdapter {

    @Nullable
    public ImageLoader mImageLoader;

    @Nullable
    public Function1<ImageRequest.Builder, Unit> mImageRequestBlock;

    /** The videos the user has ticked. */
    public final LinkedHashSet<VideoItem> selected = new LinkedHashSet<>();

    /** Told the selected bytes after each tick. */
    @Nullable
    public Function1<Long, Unit> onSelects;

    @Override
    public void convert(@NonNull final BaseViewHolder baseViewHolder, final Object object) {
        // The check mark reflects the item's own flag, so rebinding after notifyItemChanged shows
        // the toggled state.
        VideoItem item = (VideoItem) object;
        final View checkView = baseViewHolder.getView(R.id.checkbox);
        checkView.setSelected(item.selected);
        final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_item);
        ImageLoader imageLoader = this.mImageLoader;
        // Both checks fail only when init has not been called yet.
        if (imageLoader == null) {
            throw new IllegalStateException("mImageLoader");
        }
        Function1<ImageRequest.Builder, Unit> requestBlock = this.mImageRequestBlock;
        if (requestBlock == null) {
            throw new IllegalStateException("mImageRequestBlock");
        }
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(item.file);
        imageRequestBuilder.target(imageView);
        // The lifecycle-bound block from init runs after data and target are set, so it can add
        // options before the request is built and queued.
        requestBlock.invoke(imageRequestBuilder);
        imageLoader.enqueue(imageRequestBuilder.build());
    }

    public TikTokCleanAdapter() {
        super(R.layout.item_tiktok_clean);
    }

    /**
     * Thumbnails come from the videos' frames (coil-video), bound to the page's lifecycle; a tap
     * ticks or unticks a video.
     */
    public void init(Context context, Lifecycle lifecycle) {
        this.mImageLoader = new ImageLoader.Builder(context)
                .components(new ComponentRegistry.Builder().add(new VideoFrameDecoder.Factory()).build())
                .build();
        this.mImageRequestBlock = new TikTokVideoAdapterInit2(lifecycle);
        setOnItemClickListener((adapter, view, position) -> {
            VideoItem item = (VideoItem) getItem(position);
            // The flag and the set membership are flipped together so convert and the byte total
            // agree.
            item.selected = !item.selected;
            if (item.selected) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
            notifyItemChanged(position);
            // The total is recomputed from the whole set on every tap; with ticked videos of 10
            // and 25 bytes it reports 35.
            long bytes = 0L;
            for (VideoItem it : selected) {
                bytes += it.size;
            }
            if (onSelects != null) {
                onSelects.invoke(bytes);
            }
        });
    }

    public void setData(List<VideoItem> list) {
        // Clearing first drops ticks that belonged to the previous list; items arriving already
        // flagged are counted as selected straight away.
        selected.clear();
        for (VideoItem it : list) {
            if (it.selected) {
                selected.add(it);
            }
        }
        setList(list);
    }

}
