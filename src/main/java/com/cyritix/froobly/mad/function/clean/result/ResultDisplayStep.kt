/*
 * Selects which phase of the clean-result screen is shown.
 */
package com.cyritix.froobly.mad.function.clean.result

enum class ResultDisplayStep {
    CLEAN_UP,
    DISPLAY_RESULT
}
