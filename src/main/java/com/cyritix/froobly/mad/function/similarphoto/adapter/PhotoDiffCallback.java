/*
 * Tells DiffUtil how two lists of photos differ: a photo keeps its identity through its file path,
 * and counts as changed when its checked or best flag differs.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoDiffCallback extends DiffUtil.Callback {
    public final List<PhotoEntity> oldList;
    public final List<PhotoEntity> newList;

    public PhotoDiffCallback(List list, List current) {
        Intrinsics.checkNotNullParameter(current, "current");
        this.oldList = list;
        this.newList = current;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PhotoEntity photoEntity = this.oldList.get(oldItemPosition);
        // Only the two flags are compared; for example, an item going from unchecked to checked is
        // rebound, while a photo with the same path whose other info changed is not.
        return photoEntity.isChecked == this.newList.get(newItemPosition).isChecked && photoEntity.isBest == this.newList.get(newItemPosition).isBest;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two photos are the same item when their paths are equal, null paths included.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).info.path, this.newList.get(newItemPosition).info.path);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
