/*
 * Listens to a ValueAnimator and copies each frame's animated value into the activity's progress
 * float state.
 */
package com.cyritix.froobly.mad.function.simplify

import android.animation.ValueAnimator

// every animation type feeds its current value into the activity's progress state
class SimplifyAnimationListener(val activity: CommSimplifyFunActivity, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                // The animator must produce Float values; any other type makes this cast throw.
                activity.progress.floatValue = animator.animatedValue as Float
            }

            1 -> {
                activity.progress.floatValue = animator.animatedValue as Float
            }

            else -> {
                activity.progress.floatValue = animator.animatedValue as Float
            }
        }
    }
}
