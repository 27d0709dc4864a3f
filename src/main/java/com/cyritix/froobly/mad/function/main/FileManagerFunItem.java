/*
 * Entry for one file-manager row: a string id, a name resource id, display text, a media list and
 * a showAd flag. content is the only field that can change; withContent builds a new item with
 * other text instead. equals and hashCode cover all five fields and accept a null content.
 */
package com.cyritix.froobly.mad.function.main;

import java.util.ArrayList;
import java.util.List;

public final class FileManagerFunItem {

    public final String id;

    public final int nameResId;

    /**
     * Mutable and part of hashCode, so changing it while the item sits in a hash-based set or map
     * leaves it filed under the old hash.
     */
    public String content;

    public final List media;

    public final boolean showAd;

    public FileManagerFunItem(String id, int nameResId, String content, List media, boolean showAd) {
        this.id = id;
        this.nameResId = nameResId;
        this.content = content;
        this.media = media;
        this.showAd = showAd;
    }

    /**
     * Shorthand for a new row: content starts as "-" and showAd as false.
     */
    public FileManagerFunItem(String id, final int name, ArrayList media) {
        this(id, name, "-", media, false);
    }

    // Copy of the item with only the content text replaced.
    public static FileManagerFunItem withContent(FileManagerFunItem fileManagerFunItem, String str) {
        // The media list is passed by reference, so the old and new items share one list object.
        return new FileManagerFunItem(fileManagerFunItem.id, fileManagerFunItem.nameResId, str, fileManagerFunItem.media, fileManagerFunItem.showAd);
    }

    @Override
    public final int hashCode() {
        int result = (this.id.hashCode() * 31 + Integer.hashCode(this.nameResId)) * 31;
        // A null content adds 0, matching equals, which compares content with Objects.equals.
        result = (result + (this.content == null ? 0 : this.content.hashCode())) * 31;
        result = (result + this.media.hashCode()) * 31;
        return (this.showAd ? 1 : 0) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FileMangerFunItem(id=");
        sb.append(this.id);
        sb.append(", nameResId=");
        sb.append(this.nameResId);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", showAd=");
        return sb.append(this.showAd).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileManagerFunItem)) {
            return false;
        }
        FileManagerFunItem fileManagerFunItem = (FileManagerFunItem) obj;
        // media is compared with List equality, element by element, not by identity.
        return java.util.Objects.equals(this.id, fileManagerFunItem.id) && this.nameResId == fileManagerFunItem.nameResId && java.util.Objects.equals(this.content, fileManagerFunItem.content) && java.util.Objects.equals(this.media, fileManagerFunItem.media) && this.showAd == fileManagerFunItem.showAd;
    }
}
