/*
 * Holds one group of similar photos with its groupId, and answers whether any photo in it is
 * checked, which drives the group checkbox.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupPhotoEntity {
    public final List<PhotoEntity> photos;
    public final int groupId;

    public GroupPhotoEntity(List list, int groupId) {
        this.photos = list;
        this.groupId = groupId;
    }

    /**
     * Stops at the first checked photo; an empty group returns false.
     */
    public final boolean hasSelectedPhoto() {
        for (PhotoEntity photoEntity : this.photos) {
            if (photoEntity.isChecked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupPhotoEntity(list=");
        sb.append(this.photos);
        sb.append(", groupId=");
        return sb.append(this.groupId).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupPhotoEntity)) {
            return false;
        }
        GroupPhotoEntity groupPhotoEntity = (GroupPhotoEntity) obj;
        // Equality covers the photos list and groupId, so groups with the same id but different
        // photos or check states are not equal.
        return Intrinsics.areEqual(this.photos, groupPhotoEntity.photos) && this.groupId == groupPhotoEntity.groupId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.groupId) + (this.photos.hashCode() * 31);
    }
}
