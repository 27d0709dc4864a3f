package com.cyritix.froobly.mad.function.base

import android.content.Intent
import kotlin.jvm.internal.Lambda

internal class BaseTaskActivityStopBackCall1(
	private val owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		// Sets bit 0 of flags, then navigates back to MainActivity and finishes. Home is named,
		// not referenced, so the base class builds before the home page does.
		owner.flags = owner.flags or 1
		owner.startActivity(
			Intent().setClassName(owner, "com.cyritix.froobly.mad.function.main.MainActivity")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
		)
		owner.finish()
	}
}
