package scanstate

/**
 * Process-wide flag for a page that sends the user to a system settings screen (usage access):
 * set before leaving, cleared shortly after the page resumes, so the return is known to be part of
 * the scan rather than a fresh visit.
 */
class ScanStateHolder {
    @Volatile
    var scanResultPending = false

    companion object {
        /** Created with the class; typed nullable as the callers read it. */
        @JvmStatic
        val instance: ScanStateHolder? = ScanStateHolder()
    }
}
