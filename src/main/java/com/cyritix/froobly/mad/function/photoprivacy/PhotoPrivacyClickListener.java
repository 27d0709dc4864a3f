/*
 * Records an analytics event whenever the bound view is clicked, tagging it under "file_type" with
 * the photo privacy function's track source, and does nothing else.
 */
package com.cyritix.froobly.mad.function.photoprivacy;

import android.view.View;

import com.cyritix.froobly.mad.function.base.FunctionType;

import analytics.EventTracker;

public final class PhotoPrivacyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventTracker.trackEvent("event_file_delete_dialog_cancel", "file_type", FunctionType.PHOTO_PRIVACY.getTrackSource());
    }
}
