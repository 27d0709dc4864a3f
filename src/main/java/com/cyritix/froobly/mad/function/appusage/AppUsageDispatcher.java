package com.cyritix.froobly.mad.function.appusage;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.j0_2;
import com.bumptech.glide.load.resource.bitmap.y_2;
import com.facebook.appevents.FlushResult;
import com.cyritix.froobly.mad.function.flowmonitor.FlowSortScanFragment;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.ImageAnchor;
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.SimilarParentAdapter;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoViewModel;
import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

import app.util.AppUtils;

import load.LoadOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import binding.GroupItemBinding;
import media.PhotoInfo;
import photos.PhotoGroups;
import proto.ProtobufTag;
import registry.DispatcherRegistry;
import transcode.ResourceConverter;

/**
 * One class serves several roles. The type field picks the branch, and value holds whatever that
 * branch casts it to, so each instance must pair the two as its role expects.
 */
public final class AppUsageDispatcher implements ActivityResultCallback, ResourceConverter, org.chromium.net.c {

    public int type;

    public Object value;

    public AppUsageDispatcher(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    // Preset configurations selected by mode.
    public AppUsageDispatcher(int mode) {
        // Modes 2 and 5 leave value null with type 0. Mode 3 keeps type 0 with the default
        // encoding. Any other mode, for example 4, gives JPEG at quality 100 for convert.
        switch (mode) {
            case 1:
                this.type = 0;
                this.value = FlushResult.SUCCESS;
                return;
            case 2:
                return;
            case 3:
                this.value = Protobuf$IntEncoding.DEFAULT;
                return;
            case 5:
                this.type = 0;
                return;
            default:
                this.type = 100;
                this.value = Bitmap.CompressFormat.JPEG;
        }
    }

    public AppUsageDispatcher(int type, com.facebook.f_2... values) {
        this.type = type;
        this.value = values;
    }

    public AppUsageDispatcher() {
        this.type = 2;
        this.value = new ThreadLocal<>();
    }

    public static AppUsageDispatcher withDefaultEncoding() {
        return new AppUsageDispatcher(3);
    }

    public static void dispatchToAll(Object... args) {
        AppUsageDispatcher[] dispatchers = DispatcherRegistry.all;

        for (AppUsageDispatcher dispatcher : dispatchers) {
            dispatcher.getClass();
            dispatchToAll(args);
        }
    }

    public static void forwardToAll(Object... args) {
        AppUsageDispatcher[] dispatchers = DispatcherRegistry.all;

        for (AppUsageDispatcher dispatcher : dispatchers) {
            dispatcher.getClass();
            forwardToAll(args);
        }
    }

    /**
     * This is only valid when value holds a Protobuf$IntEncoding, as after withDefaultEncoding. In
     * that case the type passed in is 0.
     */
    public ProtobufTag createEncoder() {
        return new ProtobufTag(this.type, (Protobuf$IntEncoding) this.value);
    }

    public FileChannel d() throws IOException {
        // Type 0 expects a File in value. Every other type expects a ParcelFileDescriptor.
        switch (this.type) {
            case 0:
                return new FileInputStream((File) this.value).getChannel();
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.value;
                // getStatSize returns -1 for anything but a regular file. The descriptor is closed
                // before throwing because no stream will own it.
                if (descriptor.getStatSize() == -1L) {
                    descriptor.close();
                    throw new IllegalArgumentException("Not a file: " + descriptor);
                } else {
                    // The stream takes ownership and closes the descriptor when it is closed.
                    return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
                }
        }
    }

    // Compresses the bitmap with the configured format and quality.
    @Override
    public j0_2 convert(j0_2 resource, LoadOptions options) {
        // Here type is the quality (0 to 100) and value the format. For example, the default
        // preset gives JPEG at 100.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) resource.a()).compress((Bitmap.CompressFormat) value, type, os);
        // Released only after compress has finished writing into os. The returned bytes do not
        // depend on the bitmap.
        resource.recycle();
        return new y_2(os.toByteArray());
    }

    public void handleActivityResult(ActivityResult result) {
        // Type 0 pairs with an AppUsageActivity in value. Any other type, including 1 from
        // onActivityResult, expects a FlowSortScanFragment.
        switch (this.type) {
            case 0:
                // -1 is Activity.RESULT_OK, so cancelled results do nothing.
                if (result.getResultCode() == -1) {
                    AppUsageActivity appUsageActivity = (AppUsageActivity) value;
                    appUsageActivity.viewModel.onResultOk(appUsageActivity);
                }
                return;
            default:
                FlowSortScanFragment flowSortScanFragment = (FlowSortScanFragment) value;

                // If permission is still missing after returning, the screen backs out.
                // getActivity is null once the fragment is detached.
                if (!FlowSortScanFragment.hasPermission()) {
                    ComponentActivity activity = flowSortScanFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Types 0 and 1 receive an ActivityResult. Every other type receives an ImageAnchor, and a
        // null anchor is ignored.
        switch (this.type) {
            case 0:
                handleActivityResult((ActivityResult) obj);
                return;
            case 1:
                handleActivityResult((ActivityResult) obj);
                return;
            default:
                // Removes the deleted photo from its group, dropping the group when it held only that photo.
                ImageAnchor anchor = (ImageAnchor) obj;
                if (anchor != null) {
                    PhotoInfo[] removedInfos = new PhotoInfo[1];
                    PhotoInfo[] photoInfoArr = new PhotoInfo[1];

                    SimilarPhotoActivity photoActivity = (SimilarPhotoActivity) value;
                    com.chad.library.adapter.base.c baseAdapter = photoActivity.adapter;
                    // The photo is read before any removal, so its info and isBest stay usable
                    // afterwards.
                    PhotoEntity photo = (PhotoEntity) ((GroupPhotoEntity) baseAdapter.getItem(anchor.groupIndex)).photos.get(anchor.childIndex);
                    photoInfoArr[0] = photo.info;
                    ((SimilarPhotoViewModel) photoActivity.viewModel.getValue()).deleteSelected(photoActivity, AppUtils.arrayListOf(photoInfoArr));
                    removedInfos[0] = photo.info;
                    photoActivity.onPhotosRemoved(AppUtils.arrayListOf(removedInfos));
                    SimilarParentAdapter parentAdapter = photoActivity.adapter;
                    // This is checked before removing anything. A group holding only this photo is
                    // dropped whole rather than left empty.
                    if (((GroupPhotoEntity) parentAdapter.getItem(anchor.groupIndex)).photos.size() == 1) {
                        int groupIndex = anchor.groupIndex;
                        // Skips the removal when groupIndex is no longer within e.
                        if (groupIndex < parentAdapter.e.size()) {
                            parentAdapter.e.remove(groupIndex);
                            parentAdapter.notifyItemRemoved(groupIndex);
                            // Once the last group is gone, the whole list is refreshed.
                            if (parentAdapter.e.size() == 0) {
                                parentAdapter.notifyDataSetChanged();
                            }

                            // Rebinds the rows that shifted up. With 5 groups, removing index 2
                            // leaves 4, so the range (2, 2) covers new positions 2 and 3.
                            parentAdapter.notifyItemRangeChanged(groupIndex, parentAdapter.e.size() - groupIndex);
                        }
                    } else {
                        RecyclerView.Adapter adapter = parentAdapter.getChildAdapter(anchor.groupIndex);
                        GroupPhotoEntity group = (GroupPhotoEntity) parentAdapter.e.get(anchor.groupIndex);
                        group.photos.remove(anchor.childIndex);
                        if (photo.isBest) {
                            PhotoGroups.onBestRemoved(group.photos);
                        }
                        // When no child adapter is returned, only the data changes.
                        if (adapter != null) {
                            adapter.notifyItemRemoved(anchor.childIndex);
                        }
                        if (adapter != null) {
                            // With 4 photos and childIndex 1, three remain, so the range (1, 2)
                            // rebinds the two that shifted.
                            adapter.notifyItemRangeChanged(anchor.childIndex, group.photos.size() - anchor.childIndex);
                        }
                        // The header count and select state are only updated when this group's row
                        // is currently laid out.
                        RecyclerView.ViewHolder viewHolder = parentAdapter.c().findViewHolderForLayoutPosition(anchor.groupIndex);
                        GroupItemBinding groupItemBinding = null;
                        View view = viewHolder != null ? viewHolder.itemView : null;
                        if (view != null) {
                            groupItemBinding = (GroupItemBinding) DataBindingUtil.getBinding(view);
                        }
                        if (groupItemBinding != null) {
                            groupItemBinding.countText.setText(String.valueOf(group.photos.size()));
                            groupItemBinding.setSelectState(group.getSelectState());
                        }
                    }
                    // This runs after either branch, so the activity sees the final group list.
                    photoActivity.onGroupsChanged(parentAdapter.e);
                    photoActivity.updateViews();
                }
                return;
        }
    }

}
