/*
 * Shared INSTANCE passing one fixed resource id for "cleaner/file_manage_photo_privacy".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class PhotoPrivacyIcon extends IconResource {
    public static final PhotoPrivacyIcon INSTANCE = new PhotoPrivacyIcon();

    public PhotoPrivacyIcon() {
        super(2131231352);
    }
}
