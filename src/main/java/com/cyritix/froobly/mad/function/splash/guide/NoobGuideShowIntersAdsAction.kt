/*
 * Completion callback that runs the supplied onToFinish action first and only then dismisses the
 * loading dialog.
 */
package com.cyritix.froobly.mad.function.splash.guide

import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import kotlin.jvm.internal.Lambda

internal class NoobGuideShowIntersAdsAction(val onToFinish: () -> Unit
    ,val adLoading: LoadingDialog
) : Lambda<Unit>(0)
    , Function0<Unit> {
    override fun invoke() {
        onToFinish()
        adLoading.dismissSafely()
    }
}
