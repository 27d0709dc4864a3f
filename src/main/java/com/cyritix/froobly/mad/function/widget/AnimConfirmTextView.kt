/*
 * A text button that swaps between an enabled and a disabled background, and while enabled draws a
 * looping Lottie animation over its text. Enable changes go through setEnabled or
 * updateEnableStatus, which start or stop the animation. The drawable is sized in onSizeChanged,
 * drawn after the text in onDraw, and dropped on detach.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.cyritix.froobly.mad.R

class AnimConfirmTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var animationDrawable: LottieDrawable? = null

    /**
     * The background resource used when enabled. A value of -1 means none was set, so the default
     * enabled background is used.
     */
    var currentBackground = -1

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AnimConfirmTextView)
        // When attrs is present, attributes are read by index: index 0 is the initial enable state
        // and index 1 is the enabled background.
        attrs?.run {
            val enable = a.getBoolean(0, false)
            currentBackground = a.getResourceId(1, -1)
            updateEnableStatus(enable)
        }
        a.recycle()
    }

    /**
     * Plays the looping shine over the button once it is laid out; a running shine is kept.
     */
    fun startAnimation() {
        // Posting waits until layout so that width and height are known for the bounds. The checks
        // run at that later time, so a second call, or a disable made before then, adds nothing.
        post {
            if (animationDrawable != null || !isEnabled) return@post
            val composition = LottieCompositionFactory.fromRawResSync(context, R.raw.lottie_button_loop).value ?: return@post
            animationDrawable = LottieDrawable().apply {
                setComposition(composition)
                repeatCount = LottieDrawable.INFINITE
                callback = this@AnimConfirmTextView
                setBounds(0, 0, width, height)
                playAnimation()
            }
            invalidate()
        }
    }

    /**
     * This is needed because the drawable's callback is this view. Without it the view ignores the
     * drawable's redraw requests and the frames would not show.
     */
    override fun verifyDrawable(who: Drawable): Boolean = who === animationDrawable || super.verifyDrawable(who)

    fun stopAnimation() {
        animationDrawable?.cancelAnimation()
        animationDrawable = null
        // The invalidate removes the last drawn frame from the screen.
        postInvalidate()
    }

    fun updateEnableStatus(enable: Boolean) {
        System.out.println("updateEnableStatus $enable")
        if (enable) {
            startAnimation()
            if (currentBackground == -1) {
                setBackgroundResource(R.drawable.bg_confirm_btn_enable)
            } else {
                setBackgroundResource(currentBackground)
            }
        } else {
            stopAnimation()
            setBackgroundResource(R.drawable.bg_confirm_btn_disabled)
        }
    }

    /**
     * Detaching drops the drawable, and only a later startAnimation brings it back.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationDrawable?.cancelAnimation()
        animationDrawable = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        animationDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val effectHeight = h * 48 / 76
        // Keeps the animation covering the whole view after each resize.
        animationDrawable?.setBounds(0, 0, w, h)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEnableStatus(enabled)
    }
}
