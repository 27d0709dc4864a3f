/*
 * Waits delayFinishTime milliseconds, then finishes the owner if the coroutine is still active and
 * the activity is alive. Before finishing, it re-applies owner.functionType through
 * setFunctionType.
 */
package com.cyritix.froobly.mad.function.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import util.ActivityUtils

internal suspend fun CoroutineScope.executeFinishTask(
	owner: BaseTaskActivity,
	delayFinishTime: Long,
) {
	delay(delayFinishTime)
	// A cancelled scope skips the finish.
	if (!isActive) return
	if (ActivityUtils.isActivityAlive(owner)) {
		owner.setFunctionType(owner.functionType)
		owner.finish()
	}
}
