package com.google.android.ump;

/** Stand-in for Google UMP's ConsentForm: the listener told when the form is closed. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
