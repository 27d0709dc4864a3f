/*
 * When an animation ends, switches the given ImageView to the warning icon and then runs the
 * caller's action, so the action runs after the new image is already set.
 */
package com.cyritix.froobly.mad.function.security

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.cyritix.froobly.mad.R

class ImageFadeEndListener(
    private val view: ImageView,
    private val action: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.setImageResource(R.drawable.icon_warn)
        action()
    }
}
