package com.cyritix.froobly.mad.function.similarphoto;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.ImageAnchor;
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.SimilarParentAdapter;

import java.util.ArrayList;

import binding.GroupItemBinding;
import model.PhotoInfo;
import ranking.BestPhoto;

/**
 * The similar-photo branch of the result dispatcher AppUsageDispatcher: when the detail screen
 * confirms a delete, the photo is deleted and removed from its group, and a group holding only
 * that photo is dropped.
 */
public final class SimilarPhotoResultHandler implements ActivityResultCallback<ImageAnchor> {
    public final SimilarPhotoActivity photoActivity;

    public SimilarPhotoResultHandler(SimilarPhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    @Override
    public void onActivityResult(ImageAnchor anchor) {
        // A null anchor (the detail screen closed without deleting) is ignored.
        if (anchor == null) {
            return;
        }
        SimilarParentAdapter parentAdapter = photoActivity.getAdapter();
        // The photo is read before any removal, so its info and isBest stay usable afterwards.
        PhotoEntity photo = ((GroupPhotoEntity) parentAdapter.getItem(anchor.groupIndex)).photos.get(anchor.childIndex);
        ArrayList<PhotoInfo> removed = new ArrayList<>();
        removed.add(photo.info);
        photoActivity.getViewModel().getValue().deleteSelected(photoActivity, new ArrayList<>(removed));
        photoActivity.onPhotosRemoved(removed);
        // A group holding only this photo is dropped whole rather than left empty.
        if (((GroupPhotoEntity) parentAdapter.getItem(anchor.groupIndex)).photos.size() == 1) {
            int groupIndex = anchor.groupIndex;
            if (groupIndex < parentAdapter.getData().size()) {
                parentAdapter.getData().remove(groupIndex);
                parentAdapter.notifyItemRemoved(groupIndex);
                if (parentAdapter.getData().size() == 0) {
                    parentAdapter.notifyDataSetChanged();
                }
                // Rebinds the rows that shifted up.
                parentAdapter.notifyItemRangeChanged(groupIndex, parentAdapter.getData().size() - groupIndex);
            }
        } else {
            RecyclerView.Adapter adapter = parentAdapter.getChildAdapter(anchor.groupIndex);
            GroupPhotoEntity group = (GroupPhotoEntity) parentAdapter.getData().get(anchor.groupIndex);
            group.photos.remove(anchor.childIndex);
            if (photo.isBest) {
                BestPhoto.markBestPhoto(group.photos);
            }
            if (adapter != null) {
                adapter.notifyItemRemoved(anchor.childIndex);
                adapter.notifyItemRangeChanged(anchor.childIndex, group.photos.size() - anchor.childIndex);
            }
            // The header count and check state are only updated when the group's row is laid out.
            RecyclerView.ViewHolder viewHolder = parentAdapter.getRecyclerView().findViewHolderForLayoutPosition(anchor.groupIndex);
            View view = viewHolder != null ? viewHolder.itemView : null;
            GroupItemBinding groupItemBinding = view != null ? (GroupItemBinding) DataBindingUtil.getBinding(view) : null;
            if (groupItemBinding != null) {
                groupItemBinding.tvCount.setText(String.valueOf(group.photos.size()));
                groupItemBinding.setChecked(group.hasSelectedPhoto());
            }
        }
        // This runs after either branch, so the activity sees the final group list.
        photoActivity.onGroupsChanged((java.util.List) parentAdapter.getData());
        photoActivity.updateViews();
    }
}
