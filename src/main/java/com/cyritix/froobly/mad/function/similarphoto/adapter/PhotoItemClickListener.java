/*
 * Handles taps on a photo in a group grid. Tapping the item toggles its selection and updates the
 * group checkbox and the activity; tapping the image opens the detail preview through the
 * launcher. Both read the group's position from the adapter's selectedGroupIndex and take the
 * photo's position within the group.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivityHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemClickListener implements OnItemChildClickListener, OnItemClickListener {
    public final PhotoAdapter adapter;

    public PhotoItemClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        PhotoAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        PhotoEntity photoEntity = (PhotoEntity) this$0.getItem(position);
        // Logged only when the photo is about to become selected, before the flag flips.
        if (photoEntity.isChecked ^ true) {
            Analytics.logEvent("event_file_selected_click", "file_type", SimilarPhotoActivity.FILE_TYPE);
        }
        photoEntity.isChecked = !photoEntity.isChecked;
        // Redraws just this cell; the group checkbox is refreshed separately through the parent
        // adapter.
        this$0.notifyItemChanged(position);
        SimilarPhotoActivityHolder value = (SimilarPhotoActivityHolder) this$0.selectChangeListener.getValue();
        if (value != null) {
            // With no holder set, the model is toggled and the cell redrawn, but neither the group
            // checkbox nor the activity is told.
            int groupIndex = this$0.selectedGroupIndex;
            SimilarPhotoActivity activity = value.activity;
            activity.parentAdapter.refreshChildItem(groupIndex);
            activity.onSelectionChanged();
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        PhotoAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        Analytics.logEvent("event_file_preview_click", "file_type", SimilarPhotoActivity.FILE_TYPE);
        ActivityResultLauncher value = (ActivityResultLauncher) this$0.imageClickLauncher.getValue();
        if (value != null) {
            // Example: tapping the third image of group 1 launches ImageAnchor(1, 2), which the
            // contract turns into the detail intent.
            value.launch(new ImageAnchor(this$0.selectedGroupIndex, position));
        }
    }
}
