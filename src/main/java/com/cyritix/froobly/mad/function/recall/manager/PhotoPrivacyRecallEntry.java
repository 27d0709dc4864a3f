/*
 * Binds a recall entry to PhotoPrivacyActivity by passing that class to ActivityTarget.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.photoprivacy.PhotoPrivacyActivity;

public final class PhotoPrivacyRecallEntry extends ActivityTarget {
    public PhotoPrivacyRecallEntry() {
        super(PhotoPrivacyActivity.class);
    }
}
