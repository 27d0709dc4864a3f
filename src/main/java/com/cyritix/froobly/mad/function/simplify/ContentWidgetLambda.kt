/*
 * Re-runs the page content's ContentWidget with the captured activity and flags when Compose
 * restarts this scope.
 */
package com.cyritix.froobly.mad.function.simplify

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ContentWidgetLambda(
    private val content: CommSimplifyFunPageContent,
    private val activity: CommSimplifyFunActivity,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Or-ing in 1 sets the force bit, so this recomposition is not skipped.
        content.ContentWidget(activity, composer, updateChangedFlags(changed or 1), defaultFlags)
    }
}
