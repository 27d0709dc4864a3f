package hooks

/** Completion hook of the APK scan; nothing in the app listens to it yet. */
object ScanHooks {
    @JvmStatic
    fun onApkScanFinished() {
    }
}
