/*
 * Serves two roles, depending on what was passed as value. Instances holding a per-thread tag act
 * as loggers, and the static helpers fan a message out to every dispatcher in
 * DispatcherRegistry.all. Instances holding a SimilarPhotoActivity act as an activity result
 * callback. The callback takes an ImageAnchor and deletes that photo through the view model. It
 * then either removes the whole group from the parent adapter or updates the child adapter and the
 * visible group row, and finally has the activity refresh.
 */
package com.cyritix.froobly.mad.function.appusage;

import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.ImageAnchor;
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.SimilarParentAdapter;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoViewModel;

import app.util.AppUtils;

import binding.GroupItemBinding;
import model.PhotoInfo;
import ranking.BestPhoto;
import registry.DispatcherRegistry;

public final class AppUsageDispatcher implements ActivityResultCallback {

    /**
     * The switch in onActivityResult has only a default branch, so every type value takes the
     * photo-removal path.
     */
    public int type;

    /**
     * Holds either a ThreadLocal<String> tag holder or the SimilarPhotoActivity. Each role casts
     * it without checking, so an instance can serve only one role.
     */
    public Object value;

    public AppUsageDispatcher(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Logging constructor: each thread starts with no tag, so dispatch uses its fallback tag until
     * a tag is set.
     */
    public AppUsageDispatcher() {
        this.type = 2;
        this.value = new ThreadLocal<>();
    }

    /**
     * Writes at DEBUG priority through every registered dispatcher. Each one must hold a
     * ThreadLocal, because dispatch casts value to one.
     */
    public static void dispatchToAll(Object... args) {
        AppUsageDispatcher[] dispatchers = DispatcherRegistry.all;

        for (AppUsageDispatcher dispatcher : dispatchers) {
            // Dereferences each entry, so a null slot in the registry fails here with a
            // NullPointerException.
            dispatcher.getClass();
            dispatcher.dispatch(Log.DEBUG, args);
        }
    }

    /**
     * Same fan-out as dispatchToAll, but at INFO priority.
     */
    public static void forwardToAll(Object... args) {
        AppUsageDispatcher[] dispatchers = DispatcherRegistry.all;

        for (AppUsageDispatcher dispatcher : dispatchers) {
            dispatcher.getClass();
            dispatcher.dispatch(Log.INFO, args);
        }
    }

    public static void log(String message) {
        dispatchToAll(message);
    }

    /**
     * Logging role (no-argument constructor): writes the arguments under the tag a caller set for
     * this thread, then clears it, as a one-shot tag.
     */
    public void dispatch(int priority, Object... args) {
        ThreadLocal<String> explicitTag = (ThreadLocal<String>) this.value;
        String tag = explicitTag.get();
        explicitTag.remove();
        // Joins the arguments with single spaces, and null arguments print as "null". For example,
        // args ("a", 3) give the message "a 3".
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(arg);
        }
        // Uses the class name as the tag when no tag was set for this thread.
        Log.println(priority, tag != null ? tag : "AppUsageDispatcher", message.toString());
    }

    @Override
    public void onActivityResult(Object obj) {
        // Type 2 pairs a SimilarPhotoActivity in value with an ImageAnchor result (the usage-access
        // result of the flow monitor is handled by FlowSortScanFragment itself). A null anchor is
        // ignored.
        switch (this.type) {
            default:
                // Removes the deleted photo from its group, dropping the group when it held only that photo.
                ImageAnchor anchor = (ImageAnchor) obj;
                if (anchor != null) {
                    // Two separate one-element arrays are used, so deleteSelected and
                    // onPhotosRemoved each get their own list.
                    PhotoInfo[] removedInfos = new PhotoInfo[1];
                    PhotoInfo[] photoInfoArr = new PhotoInfo[1];

                    SimilarPhotoActivity photoActivity = (SimilarPhotoActivity) value;
                    SimilarParentAdapter baseAdapter = photoActivity.getAdapter();
                    // Reads the photo before anything is removed, because groupIndex and
                    // childIndex are positions in the current data.
                    PhotoEntity photo = (PhotoEntity) ((GroupPhotoEntity) baseAdapter.getItem(anchor.groupIndex)).photos.get(anchor.childIndex);
                    photoInfoArr[0] = photo.info;
                    ((SimilarPhotoViewModel) photoActivity.getViewModel().getValue()).deleteSelected(photoActivity, AppUtils.arrayListOf(photoInfoArr));
                    removedInfos[0] = photo.info;
                    photoActivity.onPhotosRemoved(AppUtils.arrayListOf(removedInfos));
                    SimilarParentAdapter parentAdapter = photoActivity.getAdapter();
                    // When the group still lists only this photo, the whole group is dropped
                    // instead of being left empty.
                    if (((GroupPhotoEntity) parentAdapter.getItem(anchor.groupIndex)).photos.size() == 1) {
                        int groupIndex = anchor.groupIndex;
                        // Skips the removal when groupIndex is no longer within the data.
                        if (groupIndex < parentAdapter.getData().size()) {
                            parentAdapter.getData().remove(groupIndex);
                            parentAdapter.notifyItemRemoved(groupIndex);
                            // Emptying the list triggers a full refresh in addition to the single
                            // item removal.
                            if (parentAdapter.getData().size() == 0) {
                                parentAdapter.notifyDataSetChanged();
                            }

                            // Rebinds the rows from groupIndex to the end so their positions stay
                            // correct. For example, with 5 groups left and groupIndex 2, rows 2 to
                            // 4 are rebound.
                            parentAdapter.notifyItemRangeChanged(groupIndex, parentAdapter.getData().size() - groupIndex);
                        }
                    } else {
                        // The child adapter is fetched before the photo is removed from the group.
                        // It may be null, in which case the child notifications are skipped.
                        RecyclerView.Adapter adapter = parentAdapter.getChildAdapter(anchor.groupIndex);
                        GroupPhotoEntity group = (GroupPhotoEntity) parentAdapter.getData().get(anchor.groupIndex);
                        group.photos.remove(anchor.childIndex);
                        // Only when the removed photo was flagged best are the remaining photos
                        // passed to BestPhoto.markBestPhoto.
                        if (photo.isBest) {
                            BestPhoto.markBestPhoto(group.photos);
                        }
                        if (adapter != null) {
                            adapter.notifyItemRemoved(anchor.childIndex);
                        }
                        if (adapter != null) {
                            // Rebinds from childIndex to the end. For example, with 4 photos left
                            // and childIndex 1, positions 1 to 3 are rebound.
                            adapter.notifyItemRangeChanged(anchor.childIndex, group.photos.size() - anchor.childIndex);
                        }
                        // The group row is updated directly only if it is laid out at groupIndex;
                        // otherwise no view holder is found and the row update is skipped.
                        RecyclerView.ViewHolder viewHolder = parentAdapter.getRecyclerView().findViewHolderForLayoutPosition(anchor.groupIndex);
                        GroupItemBinding groupItemBinding = null;
                        View view = viewHolder != null ? viewHolder.itemView : null;
                        if (view != null) {
                            groupItemBinding = (GroupItemBinding) DataBindingUtil.getBinding(view);
                        }
                        if (groupItemBinding != null) {
                            groupItemBinding.tvCount.setText(String.valueOf(group.photos.size()));
                            groupItemBinding.setChecked(group.hasSelectedPhoto());
                        }
                    }
                    // Both branches end here by giving the adapter's data to the activity and
                    // refreshing its views.
                    photoActivity.onGroupsChanged((java.util.List) parentAdapter.getData());
                    photoActivity.updateViews();
                }
                return;
        }
    }

}
