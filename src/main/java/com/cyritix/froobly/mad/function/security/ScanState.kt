/*
 * The four states of the device scan: no permission, no results, scanning and finished.
 */
package com.cyritix.froobly.mad.function.security

enum class ScanState {
    NO_PERMISSION,
    NO_SCAN_RESULT,
    SCANNING,
    FINISHED
}
