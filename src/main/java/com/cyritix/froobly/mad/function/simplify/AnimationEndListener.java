package com.cyritix.froobly.mad.function.simplify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import factory.ComposeNodeFactory;

/**
 * Runs the stored callback once an animator finishes.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final ComposeNodeFactory callback;
    public final int mode;

    public AnimationEndListener(ComposeNodeFactory composeNodeFactory, int i) {
        super();
        this.mode = i;
        this.callback = composeNodeFactory;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        ComposeNodeFactory composeNodeFactory = this.callback;
        // Every mode value takes the same path: the superclass hook runs first, then the callback.
        switch (i) {
            case 0:
                com.bumptech.glide.c.m(animator, "animation");
                super.onAnimationEnd(animator);
                composeNodeFactory.invoke();
                return;
            default:
                com.bumptech.glide.c.m(animator, "animation");
                super.onAnimationEnd(animator);
                composeNodeFactory.invoke();
                return;
        }
    }
}
