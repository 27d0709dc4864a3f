/*
 * Re-runs ProgressBoxWidget with the captured activity, modifier and flags when Compose restarts
 * this scope, or-ing 1 into the changed flags to force the call.
 */
package com.cyritix.froobly.mad.function.simplify

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ProgressBoxWidgetLambda(
    private val content: CommSimplifyFunPageContent,
    private val activity: CommSimplifyFunActivity,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        content.ProgressBoxWidget(activity, modifier, composer, updateChangedFlags(changed or 1), defaultFlags)
    }
}
