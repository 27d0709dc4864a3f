/*
 * Carries the text, buttons, icon, templates, display modes and routing data of one recall message
 * between Android components as a Parcelable. All fields are final. The constructor rejects null
 * for every String except iconUrl and for both template lists, and leaves iconUrl, mode and extra
 * unchecked. equals, hashCode and toString cover all thirteen fields, so two entities match only
 * when every field matches. writeToParcel flattens the fields in a fixed order, and the shared
 * creator has to read them back in that same order.
 */
package com.cyritix.froobly.mad.function.recall.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.clean.result.ResultParcelCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecallContentEntity implements Parcelable {
    /**
     * The argument chooses what the shared creator builds. Whatever it reads must follow
     * writeToParcel field for field.
     */
    public static final Creator<RecallContentEntity> CREATOR = new ResultParcelCreator(5);
    public final String action;
    public final String content;
    public final String contentId;
    public final Parcelable extra;
    public final String iconUrl;
    public final String language;
    public final String regexScene;
    public final String negative;
    public final String positive;
    public final String title;
    /**
     * Both template lists must hold strings, because writeToParcel writes them with
     * writeStringList.
     */
    public final List notificationTemplate;
    public final List dialogTemplate;
    /**
     * Holds numbers. Each one is written as an int, so an element that is not a Number fails with
     * ClassCastException inside writeToParcel.
     */
    public final List mode;

    /**
     * mode is not null-checked here, yet hashCode and writeToParcel call methods on it, so callers
     * must pass a list. The lists are stored as given rather than copied, so later changes made by
     * the caller show through.
     */
    public RecallContentEntity(String contentId, String title, String content, String positive, String negative, String iconUrl, ArrayList notificationTemplate, ArrayList dialogTemplate, List mode, String action, String language, String regexScene, Parcelable extra) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(positive, "positive");
        Intrinsics.checkNotNullParameter(negative, "negative");
        Intrinsics.checkNotNullParameter(notificationTemplate, "notificationTemplate");
        Intrinsics.checkNotNullParameter(dialogTemplate, "dialogTemplate");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(regexScene, "regexScene");
        this.contentId = contentId;
        this.title = title;
        this.content = content;
        this.positive = positive;
        this.negative = negative;
        this.iconUrl = iconUrl;
        this.notificationTemplate = notificationTemplate;
        this.dialogTemplate = dialogTemplate;
        this.mode = mode;
        this.action = action;
        this.language = language;
        this.regexScene = regexScene;
        this.extra = extra;
    }

    public final int hashCode() {
        // This is the usual 31-multiplier chain over the five required strings, starting from
        // contentId. For example, hash codes 1 and 2 for contentId and title give 1*31+2 = 33;
        // content is then added and the sum is multiplied by 31 again. Int overflow simply wraps.
        int hashCode = (this.negative.hashCode() + (this.positive.hashCode() + (this.content.hashCode() + (this.title.hashCode() + this.contentId.hashCode() * 31) * 31) * 31) * 31) * 31;
        String iconUrl = this.iconUrl;
        // The chain continues with iconUrl (0 when null), the two template lists, mode, action,
        // language and regexScene. The last product is left open for extra to be added.
        int hashCode2 = (this.regexScene.hashCode() + (this.language.hashCode() + (this.action.hashCode() + (this.mode.hashCode() + (this.dialogTemplate.hashCode() + (this.notificationTemplate.hashCode() + (hashCode + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
        Parcelable extra = this.extra;
        return hashCode2 + (extra != null ? extra.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecallContentEntity)) {
            return false;
        }
        RecallContentEntity recallContentEntity = (RecallContentEntity) obj;
        if (!Intrinsics.areEqual(this.contentId, recallContentEntity.contentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, recallContentEntity.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, recallContentEntity.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positive, recallContentEntity.positive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negative, recallContentEntity.negative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, recallContentEntity.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationTemplate, recallContentEntity.notificationTemplate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialogTemplate, recallContentEntity.dialogTemplate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, recallContentEntity.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, recallContentEntity.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, recallContentEntity.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regexScene, recallContentEntity.regexScene)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal, so entities that both lack iconUrl or
        // extra can still match.
        return Intrinsics.areEqual(this.extra, recallContentEntity.extra);
    }

    public final String toString() {
        return "RecallContentEntity(contentId=" + this.contentId + ", title=" + this.title + ", content=" + this.content
                + ", positive=" + this.positive + ", negative=" + this.negative + ", iconUrl=" + this.iconUrl
                + ", notificationTemplate=" + this.notificationTemplate + ", dialogTemplate=" + this.dialogTemplate
                + ", mode=" + this.mode + ", action=" + this.action + ", language=" + this.language
                + ", regexScene=" + this.regexScene + ", extra=" + this.extra + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.contentId);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.positive);
        parcel.writeString(this.negative);
        // writeString accepts null, so a missing iconUrl is flattened as a null marker.
        parcel.writeString(this.iconUrl);
        parcel.writeStringList(this.notificationTemplate);
        parcel.writeStringList(this.dialogTemplate);
        List list = this.mode;
        // The count goes first so the reader knows how many ints follow. An empty mode writes only
        // 0.
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            parcel.writeInt(((Number) it.next()).intValue());
        }
        parcel.writeString(this.action);
        parcel.writeString(this.language);
        parcel.writeString(this.regexScene);
        // writeParcelable records the class name before the contents and accepts null. The flags
        // are passed on unchanged.
        parcel.writeParcelable(this.extra, flags);
    }
}
