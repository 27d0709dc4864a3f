package com.cyritix.froobly.mad.function.photoprivacy;

import android.view.View;

/**
 * Every click is routed to the photo privacy cancel handler, with the view passed through
 * unchanged.
 */
public final class PhotoPrivacyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoPrivacyActivity$MainContent$1$2$2.onCancelClick(view);
    }
}
