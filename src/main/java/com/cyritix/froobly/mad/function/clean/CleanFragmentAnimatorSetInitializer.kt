/*
 * Each call returns a new, empty AnimatorSet with no animators.
 */
package com.cyritix.froobly.mad.function.clean

import android.animation.AnimatorSet

object CleanFragmentAnimatorSetInitializer : () -> AnimatorSet {
        override fun invoke(): AnimatorSet {
        return AnimatorSet()
        }
}
