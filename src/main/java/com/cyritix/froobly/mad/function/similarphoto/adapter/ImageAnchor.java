/*
 * Points at one photo by its group's position in the parent adapter and its position inside that
 * group, and travels to the detail screen and back; two anchors are equal when both indices match.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

public final class ImageAnchor {
    public final int groupIndex;
    public final int childIndex;

    public ImageAnchor(int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageAnchor(groupIndex=");
        sb.append(this.groupIndex);
        sb.append(", childIndex=");
        return sb.append(this.childIndex).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageAnchor)) {
            return false;
        }
        ImageAnchor imageAnchor = (ImageAnchor) obj;
        return this.groupIndex == imageAnchor.groupIndex && this.childIndex == imageAnchor.childIndex;
    }

    @Override
    public final int hashCode() {
        // Example: group 2, child 1 hashes to 1 + 2 * 31 = 63.
        return Integer.hashCode(this.childIndex) + (Integer.hashCode(this.groupIndex) * 31);
    }
}
