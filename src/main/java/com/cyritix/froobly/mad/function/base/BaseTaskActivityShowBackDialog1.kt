/*
 * A callback that, when owner.isFlagged() is false, clears dialogShown and calls onContentReady.
 */
package com.cyritix.froobly.mad.function.base

import kotlin.jvm.internal.Lambda

internal class BaseTaskActivityShowBackDialog1(
	private val owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		if (!owner.isFlagged()) {
			owner.dialogShown = false
			owner.onContentReady()
		}
	}
}
