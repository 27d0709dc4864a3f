package com.cyritix.froobly.mad.function.splash

import android.animation.ValueAnimator

/** Copies each animated float value into the splash view model's progress state. */
class SplashAnimationListener(
    val model: SplashViewModel,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Float values, as from ValueAnimator.ofFloat; any other value type
     * throws ClassCastException here.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> model.progress.floatValue = animation.animatedValue as Float
            1 -> model.progress.floatValue = animation.animatedValue as Float
            else -> model.progress.floatValue = animation.animatedValue as Float
        }
    }
}
