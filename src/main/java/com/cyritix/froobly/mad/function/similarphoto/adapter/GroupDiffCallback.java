/*
 * Tells DiffUtil how two lists of photo groups differ: a group keeps its identity through its
 * groupId, and counts as changed only when its number of photos changes.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDiffCallback extends DiffUtil.Callback {
    public final List<GroupPhotoEntity> oldGroups;
    public final List<GroupPhotoEntity> newGroups;

    public GroupDiffCallback(List list, List cur) {
        Intrinsics.checkNotNullParameter(cur, "cur");
        this.oldGroups = list;
        this.newGroups = cur;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the photo count is compared; for example, a group going from 4 to 3 photos is
        // rebound, while one whose photos are only checked or unchecked is not.
        return this.oldGroups.get(oldItemPosition).photos.size() == this.newGroups.get(newItemPosition).photos.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldGroups.get(oldItemPosition).groupId == this.newGroups.get(newItemPosition).groupId;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newGroups.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldGroups.size();
    }
}
