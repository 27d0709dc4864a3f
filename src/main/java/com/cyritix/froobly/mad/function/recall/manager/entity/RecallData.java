/*
 * Bundles one pending recall for passing between components as a Parcelable: function type, scene,
 * message content, launch Intent, icon, trigger details, UI template and launch style. type,
 * content and uiTemplate are the only mutable fields, and equals and hashCode both read them, so
 * changing one changes the object's hash. writeToParcel lays the fields out in a fixed order that
 * the shared creator must follow when reading.
 */
package com.cyritix.froobly.mad.function.recall.manager.entity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.clean.result.ResultParcelCreator;

public final class RecallData implements Parcelable {
    /**
     * The argument chooses what the shared creator builds. Its reads must match writeToParcel
     * field for field.
     */
    public static final Creator<RecallData> CREATOR = new ResultParcelCreator(6);
    public final Intent intent;
    public final int originalAlertType;
    public final Bundle triggerExtras;
    public final int trigger;
    public final String launchStyle;
    public final String scene;
    /**
     * Reassigning content, uiTemplate or type while the object is in a HashSet or is a HashMap key
     * leaves it under a stale hash.
     */
    public RecallContentEntity content;
    public String uiTemplate;
    public final int icon;
    public FunctionType type;

    /**
     * triggerExtras is the only reference argument allowed to be null. icon, originalAlertType and
     * trigger are plain ints.
     */
    public RecallData(FunctionType type, String scene, RecallContentEntity content, Intent intent, int icon, Bundle triggerExtras, String uiTemplate, int originalAlertType, String launchStyle, int trigger) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(uiTemplate, "uiTemplate");
        Intrinsics.checkNotNullParameter(launchStyle, "launchStyle");
        this.type = type;
        this.scene = scene;
        this.content = content;
        this.intent = intent;
        this.icon = icon;
        this.triggerExtras = triggerExtras;
        this.uiTemplate = uiTemplate;
        this.originalAlertType = originalAlertType;
        this.launchStyle = launchStyle;
        this.trigger = trigger;
    }

    public final int hashCode() {
        // Chains type, scene, content and intent with the 31 multiplier; for example, hashes 1 and
        // 2 for type and scene give 1*31+2 = 33. Intent keeps Object's identity hash, so matching
        // intents built as separate instances hash differently.
        int hashCode = (this.intent.hashCode() + ((this.content.hashCode() + (this.scene.hashCode() + this.type.hashCode() * 31) * 31) * 31)) * 31;
        Bundle triggerExtras = this.triggerExtras;
        // Then folds in icon, triggerExtras (0 when null), uiTemplate, originalAlertType,
        // launchStyle and finally trigger. trigger is added without a further multiply.
        return Integer.hashCode(this.trigger) + (this.launchStyle.hashCode() + (Integer.hashCode(this.originalAlertType) + (this.uiTemplate.hashCode() + (((Integer.hashCode(this.icon) + hashCode) * 31) + (triggerExtras == null ? 0 : triggerExtras.hashCode())) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("RecallData(type=");
        builder.append(this.type);
        builder.append(", scene=");
        builder.append(this.scene);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", intent=");
        builder.append(this.intent);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", triggerExtras=");
        builder.append(this.triggerExtras);
        builder.append(", uiTemplate=");
        builder.append(this.uiTemplate);
        builder.append(", originalAlertType=");
        builder.append(this.originalAlertType);
        builder.append(", launchStyle=");
        builder.append(this.launchStyle);
        builder.append(", trigger=");
        return builder.append(this.trigger).append(')').toString();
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
        if (!(obj instanceof RecallData)) {
            return false;
        }
        RecallData recallData = (RecallData) obj;
        // Enum constants are singletons, so a reference comparison is enough for type.
        if (this.type != recallData.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scene, recallData.scene)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, recallData.content)) {
            return false;
        }
        // Intent and Bundle do not override equals. These two checks pass only for the same
        // instances, or for two null bundles.
        if (!Intrinsics.areEqual(this.intent, recallData.intent)) {
            return false;
        }
        if (this.icon != recallData.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.triggerExtras, recallData.triggerExtras)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiTemplate, recallData.uiTemplate)) {
            return false;
        }
        if (this.originalAlertType != recallData.originalAlertType) {
            return false;
        }
        return Intrinsics.areEqual(this.launchStyle, recallData.launchStyle) && this.trigger == recallData.trigger;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The enum is written by constant name rather than ordinal, so reordering FunctionType
        // constants does not change the flattened form.
        parcel.writeString(this.type.name());
        parcel.writeString(this.scene);
        // content is flattened inline through its own writeToParcel with no class name ahead of
        // it. The reader must therefore rebuild it directly at this position.
        this.content.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.intent, flags);
        parcel.writeInt(this.icon);
        // writeBundle accepts a null triggerExtras.
        parcel.writeBundle(this.triggerExtras);
        parcel.writeString(this.uiTemplate);
        parcel.writeInt(this.originalAlertType);
        parcel.writeString(this.launchStyle);
        parcel.writeInt(this.trigger);
    }
}
