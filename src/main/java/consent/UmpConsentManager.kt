package consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The app's consent gate over Google UMP: ads are requested only once canRequestAds() is true.
 */
class UmpConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @Volatile
        private var instance: UmpConsentManager? = null

        @JvmStatic
        fun getInstance(context: Context): UmpConsentManager =
            instance ?: synchronized(this) {
                instance ?: UmpConsentManager(context.applicationContext).also { instance = it }
            }
    }

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun isConsentObtained(): Boolean =
        consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    val consentStatusName: String
        get() = when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> "NOT_REQUIRED"
            ConsentInformation.ConsentStatus.REQUIRED -> "REQUIRED"
            ConsentInformation.ConsentStatus.OBTAINED -> "OBTAINED"
            else -> "UNKNOWN"
        }

    /**
     * Refreshes the consent status and shows the consent form when UMP says one is required; the
     * callback is told once either way, with the error of whichever step failed.
     */
    fun gatherConsent(activity: Activity, callback: ConsentFormCallback) {
        val startTime = System.currentTimeMillis()
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity, UmpConsentListener(this, startTime, callback))
            },
            { error -> callback.onConsentResult(error, consentStatusName) })
    }

    /** Refreshes the consent status, then tells whether the privacy options entry must be offered. */
    fun requestUpdate(activity: Activity, callback: (Boolean) -> Unit) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { callback(isPrivacyOptionsRequired) },
            { callback(isPrivacyOptionsRequired) })
    }
}
