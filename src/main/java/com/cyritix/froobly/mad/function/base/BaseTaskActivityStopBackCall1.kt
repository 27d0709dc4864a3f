/*
 * Sets bit 1 in owner.flags, calls MainActivity.navigateBack, and then finishes the activity. The
 * flag is set before finish.
 */
package com.cyritix.froobly.mad.function.base

import com.cyritix.froobly.mad.function.main.MainActivity
import kotlin.jvm.internal.Lambda

internal class BaseTaskActivityStopBackCall1(
	private val owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		owner.flags = owner.flags or 1
		MainActivity.navigateBack(owner)
		owner.finish()
	}
}
