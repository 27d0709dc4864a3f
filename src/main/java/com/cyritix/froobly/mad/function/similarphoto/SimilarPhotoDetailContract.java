/*
 * Turns an ImageAnchor into an intent for the detail screen, and turns that screen's result back
 * into an ImageAnchor. createIntent reads the photo at the anchor's group and child index from the
 * activity's parentAdapter, so the anchor must point at a current item. parseResult yields an
 * anchor only for result code 10 with all three extras present.
 */
package com.cyritix.froobly.mad.function.similarphoto;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.ImageAnchor;
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity;
import com.cyritix.froobly.mad.function.similarphoto.adapter.SimilarParentAdapter;

import kotlin.jvm.internal.Intrinsics;

import model.PhotoInfo;

public final class SimilarPhotoDetailContract extends ActivityResultContract<ImageAnchor, ImageAnchor> {
    public final SimilarPhotoActivity activity;

    public SimilarPhotoDetailContract(SimilarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Intent createIntent(Context context, ImageAnchor input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        SimilarParentAdapter item = this.activity.parentAdapter;
        // An anchor outside the adapter's groups or outside a group's photos fails here; for
        // example, ImageAnchor(2, 0) reads the first photo of the third group.
        PhotoInfo photoInfo = ((PhotoEntity) ((GroupPhotoEntity) item.getItem(input.groupIndex)).photos
                .get(input.childIndex)).info;
        Intent intent = new Intent(context, SimilarPhotoDetailActivity.class);
        intent.putExtra("similar_photo", photoInfo);
        intent.putExtra("group_id", input.groupIndex);
        intent.putExtra("child_id", input.childIndex);
        return intent;
    }

    @Override
    public ImageAnchor parseResult(int resultCode, Intent intent) {
        PhotoInfo info;
        ImageAnchor imageAnchor = null;
        // The detail screen answers with code 10 when the photo was marked for deletion
        if (intent == null || resultCode != 10) {
            return null;
        }
        info = (PhotoInfo) intent
                .getParcelableExtra("similar_photo");
        // -1 marks a missing extra, so an intent without both indices yields null rather than an
        // anchor at index 0.
        int groupId = intent.getIntExtra("group_id", -1);
        int childId = intent.getIntExtra("child_id", -1);
        if (info != null && groupId != -1 && childId != -1) {
            imageAnchor = new ImageAnchor(
                    groupId, childId);
        }
        return imageAnchor;
    }
}
