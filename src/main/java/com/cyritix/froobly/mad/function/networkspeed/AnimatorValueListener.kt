/*
 * Forwards every animation frame's value, cast to Int, to the activity's updateProgress, so the
 * animator must produce Int values or the cast throws.
 */
package com.cyritix.froobly.mad.function.networkspeed

import android.animation.ValueAnimator

class AnimatorValueListener(
    val activity: NetworkSpeedActivity,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> activity.updateProgress(valueAnimator.animatedValue as Int)

            else -> activity.updateProgress(valueAnimator.animatedValue as Int)
        }
    }
}
