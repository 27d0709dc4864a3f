package com.cyritix.froobly.mad.function.similarphoto.adapter;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivityHolder;
import com.google.common.reflect.s_2;

import analytics.Analytics;

import listener.ItemChildClickListener;
import listener.ItemClickListener;

/**
 * Handles taps in one group's photo grid. An item tap toggles that photo's selection, and a
 * child-view tap opens the detail screen.
 */
public final class PhotoItemClickListener implements ItemChildClickListener, ItemClickListener {
    public final PhotoAdapter adapter;

    public PhotoItemClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.c baseQuickAdapter, View view, int position) {
        PhotoAdapter this$0 = this.adapter;
        com.bumptech.glide.c.m(this$0, "this$0");
        com.bumptech.glide.c.m(view, "<anonymous parameter 1>");
        PhotoEntity photoEntity = (PhotoEntity) this$0.getItem(position);
        // The select event is logged only when the photo goes from unchecked to checked.
        if (photoEntity.isChecked ^ true) {
            Analytics.logEvent("event_file_selected_click", "file_type", SimilarPhotoActivity.FILE_TYPE);
        }
        photoEntity.isChecked = !photoEntity.isChecked;
        this$0.notifyItemChanged(position);
        SimilarPhotoActivityHolder value = (SimilarPhotoActivityHolder) this$0.selectChangeListener.getValue();
        // If no holder is set, the photo still toggles, but the group checkbox and the screen are
        // not told.
        if (value != null) {
            int groupIndex = this$0.selectedGroupIndex;
            SimilarPhotoActivity activity = value.activity;
            activity.parentAdapter.refreshChildItem(groupIndex);
            s_2 companion = SimilarPhotoActivity.Companion;
            activity.onSelectionChanged();
        }
    }

    @Override
    public final void onItemChildClick(com.chad.library.adapter.base.c baseQuickAdapter, View view, int position) {
        PhotoAdapter this$0 = this.adapter;
        com.bumptech.glide.c.m(this$0, "this$0");
        com.bumptech.glide.c.m(view, "<anonymous parameter 1>");
        Analytics.logEvent("event_file_preview_click", "file_type", SimilarPhotoActivity.FILE_TYPE);
        ActivityResultLauncher value = (ActivityResultLauncher) this$0.imageClickLauncher.getValue();
        if (value != null) {
            // Pairs this grid's group position with the tapped photo's position.
            // SimilarPhotoDetailContract resolves both back through the parent adapter.
            value.launch(new ImageAnchor(this$0.selectedGroupIndex, position));
        }
    }
}
