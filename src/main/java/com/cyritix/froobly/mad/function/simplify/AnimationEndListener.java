/*
 * Runs a stored callback when an animation ends, after the adapter's own end handling has run.
 */
package com.cyritix.froobly.mad.function.simplify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Function0<Unit> callback;
    public final int mode;

    public AnimationEndListener(Function0<Unit> composeNodeFactory, int i) {
        super();
        this.mode = i;
        this.callback = composeNodeFactory;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        Function0<Unit> composeNodeFactory = this.callback;
        // Both cases do the same steps, so mode does not change behavior. A null animator fails
        // the parameter check and throws before the callback can run.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                composeNodeFactory.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                composeNodeFactory.invoke();
                return;
        }
    }
}
