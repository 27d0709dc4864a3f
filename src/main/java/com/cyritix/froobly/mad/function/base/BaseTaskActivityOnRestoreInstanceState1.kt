/*
 * A callback that calls owner.stopBackCall() each time it is invoked.
 */
package com.cyritix.froobly.mad.function.base

import kotlin.jvm.internal.Lambda

internal class BaseTaskActivityOnRestoreInstanceState1(
	private val owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		owner.stopBackCall()
	}
}
