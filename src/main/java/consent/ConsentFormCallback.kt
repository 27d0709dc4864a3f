package consent

import com.google.android.ump.FormError

/**
 * Told once the consent step is over: the form error (null when none) and the consent status by
 * name ("OBTAINED", "NOT_REQUIRED", ...).
 */
fun interface ConsentFormCallback {
    fun onConsentResult(formError: FormError?, status: String?)
}
