/*
 * One AnimatorListener class serves several animations. kind chooses what happens, and target
 * holds the object each case acts on, cast to that case's type. Kind 0 ends a scan on
 * SecurityActivity: when the animation ends it logs the finish-page event and reveals the devices
 * entry if devices were found. It then refreshes the last-scan time and moves the page to
 * FINISHED. The other kinds act on Material behavior objects or other targets.
 */
package com.cyritix.froobly.mad.function.security;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bumptech.glide.c;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import analytics.Analytics;

public final class SecurityAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    /**
     * The target's runtime type must match the type the chosen kind casts it to, or onAnimationEnd
     * throws ClassCastException.
     */
    public SecurityAnimatorListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                c.m(animator, "animation");
                super.onAnimationEnd(animator);
                Analytics.logEvent("event_network_finish_page_show");
                SecurityActivity securityActivity = (SecurityActivity) target;
                // When no devices were found, the status icon and devices button are left as they
                // were.
                if (!securityActivity.scannedDevices.isEmpty()) {
                    securityActivity.getBinding().statusIcon.setImageResource(2131231302);
                    securityActivity.getBinding().devicesButton.setVisibility(0);
                }
                securityActivity.refreshLastScanTime();
                securityActivity.updateScanState(ScanState.FINISHED);
                break;
            case 1:
                ((HideBottomViewOnScrollBehavior) target).h = null;
                break;
            case 3:
                androidx.constraintlayout.core.motion.a_2.u(target);
                throw null;
            case 4:
                g4.k_2 animated = (g4.k_2) target;
                animated.q();
                animated.r.start();
                break;
            // Kinds not listed above, including 2, land here and only dereference target.
            default:
                ((ExpandableTransformationBehavior) target).getClass();
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 3:
                androidx.constraintlayout.core.motion.a_2.u(this.target);
                throw null;
            default:
                // Every kind except 3 defers to the adapter's empty start callback.
                super.onAnimationStart(animator);
                break;
        }
    }
}
