package consent

import com.google.android.ump.FormError

/** A ConsentFormCallback over a lambda; a missing status is read from the manager. */
class UmpConsentCallback(
    private val manager: UmpConsentManager,
    private val block: (FormError?, String?) -> Unit,
) : ConsentFormCallback {

    override fun onConsentResult(formError: FormError?, status: String?) {
        block(formError, status ?: manager.consentStatusName)
    }
}
