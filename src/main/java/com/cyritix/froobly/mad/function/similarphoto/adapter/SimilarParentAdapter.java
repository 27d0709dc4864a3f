/*
 * Lists the similar-photo groups; each row holds a three-column grid of its photos, shown by a
 * nested PhotoAdapter, and a checkbox showing whether any photo is checked. The row checkbox
 * selects or clears the group in bulk. bindItem creates or reuses the child adapter and hands it
 * the two LiveData fields owned here. refreshChildItem and getChildAdapter reach into a visible
 * row to update its checkbox or child grid. Rows off screen change only in the model and pick up
 * the new state at their next bind.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivityHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import binding.GroupItemBinding;

public final class SimilarParentAdapter extends DataBindingQuickAdapter {
    /**
     * Shared by reference with every PhotoAdapter created in bindItem; those adapters read it at
     * click time, so one value set here reaches all rows.
     */
    public final MutableLiveData<SimilarPhotoActivityHolder> selectChangeLiveData = new MutableLiveData<>();
    /**
     * Also shared with the child adapters, which launch the preview through its value.
     */
    public final MutableLiveData<ActivityResultLauncher<ImageAnchor>> imageClickLiveData = new MutableLiveData<>();

    public SimilarParentAdapter() {
        super(R.layout.adapter_similar_parent_item);
        addChildClickViewIds(R.id.checkbox);
        // Only taps on the checkbox view reach onChildItemClick.
        setOnItemChildClickListener((adapter, view, position) -> onChildItemClick(this, adapter, view, position));
    }

    // Group checkbox: unchecks every photo if any is checked, otherwise checks all but the best one
    public static void onChildItemClick(SimilarParentAdapter this$0, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        boolean hasSelectedPhoto = ((GroupPhotoEntity) this$0.getItem(position)).hasSelectedPhoto();
        boolean changed = false;
        if (hasSelectedPhoto) {
            GroupPhotoEntity group = (GroupPhotoEntity) this$0.getItem(position);
            // Lazy, so the child adapter is looked up at most once, and only if some photo
            // actually changes.
            Lazy childAdapter = LazyKt.lazy(new ChildStatusToUnselectAdapterProvider(this$0, position));
            for (IndexedValue photo : (Iterable<IndexedValue>) CollectionsKt.withIndex((Iterable) group.photos)) {
                PhotoEntity photoEntity = (PhotoEntity) photo.getValue();
                if (photoEntity.isChecked) {
                    photoEntity.isChecked = false;
                    PhotoAdapter value = (PhotoAdapter) childAdapter.getValue();
                    // Null when the provider finds no child adapter; then only the model changes,
                    // and the grid shows it at its next bind.
                    if (value != null) {
                        value.notifyItemChanged(photo.getIndex());
                    }
                    changed = true;
                }
            }
        } else {
            GroupPhotoEntity group = (GroupPhotoEntity) this$0.getItem(position);
            Lazy childAdapter = LazyKt.lazy(new ChildStatusToSelectAdapterProvider(this$0, position));
            for (IndexedValue photo2 : (Iterable<IndexedValue>) CollectionsKt.withIndex((Iterable) group.photos)) {
                PhotoEntity photoEntity2 = (PhotoEntity) photo2.getValue();
                // Example: photos best, a and b, all unchecked, end with a and b checked and best
                // still unchecked; if the only unchecked photo is the best one, nothing changes.
                if (!photoEntity2.isChecked && !photoEntity2.isBest) {
                    photoEntity2.isChecked = true;
                    PhotoAdapter value2 = (PhotoAdapter) childAdapter.getValue();
                    if (value2 != null) {
                        value2.notifyItemChanged(photo2.getIndex());
                    }
                    changed = true;
                }
            }
        }
        // When nothing changed, for example a one-photo group holding only the best photo, there
        // is no checkbox refresh and no activity callback.
        if (changed) {
            this$0.refreshChildItem(position);
            SimilarPhotoActivityHolder value3 = this$0.selectChangeLiveData.getValue();
            if (value3 != null) {
                value3.activity.onSelectionChanged();
            }
        }
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        GroupItemBinding itemBinding = (GroupItemBinding) binding;
        GroupPhotoEntity groupPhotoEntity = (GroupPhotoEntity) item;
        Intrinsics.checkNotNullParameter(groupPhotoEntity, "item");
        RecyclerView recyclerView = itemBinding.rvChild;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvChild");
        Context context = getRecyclerView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        // A new GridLayoutManager is set on every bind, recycled rows included.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        PhotoAdapter photoAdapter = adapter instanceof PhotoAdapter ? (PhotoAdapter) adapter : null;
        DefaultItemAnimator defaultItemAnimator = null;
        // A recycled row already holds a PhotoAdapter and keeps it; only a fresh row gets a new
        // one wired to the shared LiveData.
        if (photoAdapter == null) {
            Context context2 = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "rv.context");
            MutableLiveData selectChangeLiveData = this.selectChangeLiveData;
            MutableLiveData imageClickLiveData = this.imageClickLiveData;
            PhotoAdapter adapter2 = new PhotoAdapter(context2, selectChangeLiveData, imageClickLiveData);
            photoAdapter = adapter2;
            recyclerView.setAdapter(adapter2);
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
            }
            if (defaultItemAnimator != null) {
                // With change animations off, notifyItemChanged on a toggle redraws the cell in
                // place instead of cross-fading it.
                defaultItemAnimator.setSupportsChangeAnimations(false);
            }
        }
        photoAdapter.setList(groupPhotoEntity.photos);
        // The group's position in this adapter's data, found by equals; for example, the third
        // group gives 2, and a group not in the list gives -1.
        photoAdapter.selectedGroupIndex = getData().indexOf(groupPhotoEntity);
        itemBinding.tvCount.setText(String.valueOf(groupPhotoEntity.photos.size()));
        // Sets the checkbox from the model, so a row bound after off-screen changes shows the
        // current state.
        itemBinding.setChecked(groupPhotoEntity.hasSelectedPhoto());
    }

    public final PhotoAdapter getChildAdapter(int position) {
        // Looks the row up by layout position; returns null when the row is not laid out, has no
        // binding, or its grid holds no PhotoAdapter.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForLayoutPosition(position);
        PhotoAdapter photoAdapter = null;
        View view;
        if (viewHolder != null) {
            view = viewHolder.itemView;
        } else {
            view = null;
        }
        if (view != null) {
            GroupItemBinding groupItemBinding = (GroupItemBinding) DataBindingUtil.getBinding(view);
            RecyclerView recyclerView;
            RecyclerView.Adapter adapter;
            if (groupItemBinding != null && (recyclerView = groupItemBinding.rvChild) != null) {
                adapter = recyclerView.getAdapter();
            } else {
                adapter = null;
            }
            if (adapter instanceof PhotoAdapter) {
                photoAdapter = (PhotoAdapter) adapter;
            }
        }
        return photoAdapter;
    }

    public final void refreshChildItem(int position) {
        // Looks the row up by adapter position; a row not on screen is skipped, and its checkbox
        // is set at its next bindItem.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }
        GroupItemBinding groupItemBinding = (GroupItemBinding) DataBindingUtil.getBinding(viewHolder.itemView);
        if (groupItemBinding == null) {
            return;
        }
        groupItemBinding.setChecked(((GroupPhotoEntity) getItem(position)).hasSelectedPhoto());
    }
}
