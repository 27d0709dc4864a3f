/*
 * Keeps the splash state: a LiveData of the current SplashBase, a progress float state and the
 * animators. completeProgress runs a ValueAnimator from the current progress to 100 over the given
 * duration with onEnd attached, and onCleared pauses the animator set when the view model is
 * discarded.
 */
package com.cyritix.froobly.mad.function.splash

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyritix.froobly.mad.function.simplify.AnimationEndListener
import kotlinx.coroutines.b0_2

class SplashViewModel : ViewModel() {
    val animatorSet: Lazy<AnimatorSet> = lazy { AnimatorSet() }
    val stateLiveData: MutableLiveData<SplashBase> = MutableLiveData()
    val progress: MutableFloatState = mutableFloatStateOf(0f)
    private var progressAnimator: ValueAnimator? = null

    fun completeProgress(duration: Long, onEnd: () -> Unit) {
        // A zero duration calls onEnd at once without creating any animator.
        if (duration == 0L) {
            onEnd()
            return
        }
        b0_2.b(animatorSet.value)
        val valueAnimator = ValueAnimator.ofFloat(progress.floatValue, 100f)
        // Stored so that onCleared can reach the running animator.
        progressAnimator = valueAnimator
        valueAnimator.duration = duration
        b0_2.b(valueAnimator)
        valueAnimator.addUpdateListener(SplashAnimationListener(this, 0))
        valueAnimator.addListener(AnimationEndListener(onEnd, 1))
        valueAnimator.start()
    }

    override fun onCleared() {
        super.onCleared()
        animatorSet.value.pause()
        b0_2.b(progressAnimator)
    }

}
