/*
 * Binds a recall entry to SimilarPhotoActivity by passing that class to ActivityTarget.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;

public final class SimilarPhotoRecallEntry extends ActivityTarget {
    public SimilarPhotoRecallEntry() {
        super(SimilarPhotoActivity.class);
    }
}
