/*
 * Routes ValueAnimator ticks to SecurityActivity by flag. Flag 0 rotates the radar image by the
 * animated Float, and any other flag passes the animated Int to updateProgress.
 */
package com.cyritix.froobly.mad.function.security

import android.animation.ValueAnimator

class SecurityAnimationUpdater(
    private val activity: SecurityActivity,
    private val flag: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator's value type must match the flag (a Float for 0, an Int otherwise), or the
        // cast throws ClassCastException.
        when (this.flag) {
            0 -> {
                val value = animation.animatedValue as Float
                activity.binding.ivRadar.rotation = value
            }
            1 -> {
                val value = animation.animatedValue as Int
                activity.updateProgress(value)
            }
            else -> {
                val value = animation.animatedValue as Int
                activity.updateProgress(value)
            }
        }
    }
}
