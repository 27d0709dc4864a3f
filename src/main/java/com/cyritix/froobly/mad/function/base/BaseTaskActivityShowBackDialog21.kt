/*
 * Runs after the return ad finishes. It closes the loading dialog, if there is one, and then calls
 * stopBackCall.
 */
package com.cyritix.froobly.mad.function.base

import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import kotlin.jvm.internal.Lambda

internal class BaseTaskActivityShowBackDialog21(
	private val adLoadingDialog: LoadingDialog?,
	private val owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		// The dialog may be null, in which case only stopBackCall runs.
		adLoadingDialog?.dismissSafely()
		owner.stopBackCall()
	}
}
