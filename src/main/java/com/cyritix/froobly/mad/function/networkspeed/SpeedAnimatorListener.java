/*
 * Animator listener that drives NetworkSpeedActivity's progress value during the scan animations,
 * in one of two modes chosen by the type code. Type 0 sets progress to 80 at start and 100 at end.
 * Then, unless the activity is exiting, it posts a call 300 ms later that shows a standalone ad.
 * Any other type sets progress to 0 at start and 80 at end. Cancel and repeat events change no
 * progress.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c;

import kotlinx.coroutines.b0_2;

public final class SpeedAnimatorListener implements Animator.AnimatorListener {

    /**
     * 0 selects the final stage, which ends at 100 and leads to the ad; any other value selects
     * the earlier stage, which ends at 80.
     */
    public final int type;

    public final NetworkSpeedActivity activity;

    public SpeedAnimatorListener(NetworkSpeedActivity networkSpeedActivity, int type) {
        this.type = type;
        this.activity = networkSpeedActivity;
    }

    /**
     * Checks isExiting again because it runs 300 ms after the animation ended, when the activity
     * may already be leaving; the ad call receives a callback object bound to the activity.
     */
    public static void showScanAd(NetworkSpeedActivity networkSpeedActivity) {
        c.m(networkSpeedActivity, "this$0");
        if (networkSpeedActivity.isExiting) {
            return;
        }
        networkSpeedActivity.showStandAd(b0_2.x("network_speed_scan_standalone"), new NetworkSpeedActivity$startTimingAction$3$onAnimationEnd$1$1(networkSpeedActivity));
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(final Animator animator) {
        switch (this.type) {
            case 0:
                c.m(animator, "animation");
                int defaultValue = NetworkSpeedActivity.defaultValue;
                NetworkSpeedActivity networkSpeedActivity = this.activity;
                networkSpeedActivity.updateProgress(100);
                // Progress has already been set to 100, so an exiting activity only skips the
                // delayed ad.
                if (networkSpeedActivity.isExiting) {
                    break;
                } else {
                    ((ConstraintLayout) networkSpeedActivity.getBinding().layoutScan.root).postDelayed(() -> showScanAd(networkSpeedActivity), 300L);
                }
                break;
            default:
                c.m(animator, "animation");
                int defaultValue2 = NetworkSpeedActivity.defaultValue;
                this.activity.updateProgress(80);
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                c.m(animator, "animation");
                break;
            default:
                c.m(animator, "animation");
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                c.m(animator, "animation");
                break;
            default:
                c.m(animator, "animation");
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                c.m(animator, "animation");
                int defaultValue = NetworkSpeedActivity.defaultValue;
                this.activity.updateProgress(80);
                break;
            default:
                c.m(animator, "animation");
                int defaultValue2 = NetworkSpeedActivity.defaultValue;
                this.activity.updateProgress(0);
                break;
        }
    }
}
