package com.cyritix.froobly.mad.function.ads

/**
 * The layout a native ad is drawn in; the loader gets it with the "admob_native_res" message.
 */
enum class NativeStyle {
    CUSTOM_BIG,
}
