/*
 * Shared INSTANCE passing one fixed resource id for "cleaner/file_manage_similar_photo".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class SimilarPhotoIcon extends IconResource {
    public static final SimilarPhotoIcon INSTANCE = new SimilarPhotoIcon();

    public SimilarPhotoIcon() {
        super(2131231353);
    }
}
