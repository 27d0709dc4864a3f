/*
 * A zero-argument callback that ignores its owner; invoking it throws NullPointerException every
 * time.
 */
package com.cyritix.froobly.mad.function.base

import kotlin.jvm.internal.Lambda

internal class BackInterceptActivityShowBackInterceptDialog2(
	owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		throw NullPointerException()
	}
}
