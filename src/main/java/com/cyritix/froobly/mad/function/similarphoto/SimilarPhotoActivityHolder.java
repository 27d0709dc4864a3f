/*
 * Wraps a SimilarPhotoActivity so adapters can reach it through a LiveData value.
 */
package com.cyritix.froobly.mad.function.similarphoto;

public final class SimilarPhotoActivityHolder {
    public final SimilarPhotoActivity activity;

    public SimilarPhotoActivityHolder(SimilarPhotoActivity activity) {
        this.activity = activity;
    }
}
