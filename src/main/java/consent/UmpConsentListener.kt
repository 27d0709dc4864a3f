package consent

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Closes a consent or privacy options form opened at startTime: passes its error and the consent
 * status it left to the callback.
 */
class UmpConsentListener(
    private val manager: UmpConsentManager,
    private val startTime: Long,
    private val callback: ConsentFormCallback,
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        Log.d("UmpConsent", "form closed after ${System.currentTimeMillis() - startTime} ms, error=${formError?.message}")
        callback.onConsentResult(formError, manager.consentStatusName)
    }
}
