package scan

/**
 * State of a scan screen that sent the user to a system page: set when leaving for it, cleared by
 * reset() on the way back.
 */
class ScanStateHolder {
    @JvmField
    var flagged = false

    @JvmField
    var scanRunning = false

    @JvmField
    var scanResultPending = false

    companion object {
        @JvmField
        var instance: ScanStateHolder? = ScanStateHolder()

        @JvmStatic
        fun reset() {
            instance = ScanStateHolder()
        }
    }
}
