/*
 * Drives progress and completion steps from animator callbacks, with type choosing which owner and
 * behaviour apply. Types 0 and 1 cast owner to SecurityActivity and run as two chained stages:
 * stage 0 moves progress from 0 to 80, and stage 1 moves it from 80 to 100. Stage 1 then waits 300
 * ms and runs showScanFinishAd, which either shows an ad before the scan result or shows the
 * result directly. Any other type casts owner to a CleanCleanFragment and, on end only, marks
 * cleaning finished in its view model. Cancel and repeat callbacks only null-check the animator.
 */
package com.cyritix.froobly.mad.function.security;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.cyritix.froobly.mad.function.ads.AdsHelper;
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl;
import com.cyritix.froobly.mad.function.clean.CleanCleanFragment;
import com.cyritix.froobly.mad.function.clean.CleanViewModel;
import com.cyritix.froobly.mad.function.dialog.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityAnimationListener implements Animator.AnimatorListener {
    // 0 and 1: SecurityActivity progress animations, otherwise the clean animation of a CleanFragment
    public final int type;
    /**
     * Cast to SecurityActivity or CleanCleanFragment according to type inside the callbacks, so a
     * mismatched type and owner throws ClassCastException on the first callback that casts.
     */
    public final Object owner;

    public SecurityAnimationListener(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android's Animator.cancel is followed by onAnimationEnd, so a cancelled stage still sets
        // progress to 80 or 100 there.
        int i = this.type;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                SecurityActivity securityActivity = (SecurityActivity) obj;
                SecurityActivity.Companion companion = SecurityActivity.Companion;
                securityActivity.updateProgress(80);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                SecurityActivity securityActivity2 = (SecurityActivity) obj;
                SecurityActivity.Companion companion2 = SecurityActivity.Companion;
                securityActivity2.updateProgress(100);
                ConstraintLayout constraintLayout = (ConstraintLayout) securityActivity2.getBinding().progressLayout.rootView;
                Runnable delayedTask = () -> showScanFinishAd(securityActivity2);
                // The 300 ms delay keeps progress at 100 visible before the ad or result replaces
                // it; posting on the layout's view runs the task on its UI thread.
                constraintLayout.postDelayed(delayedTask, 300L);
                return;
            default:
                CleanViewModel cleanViewModel = ((CleanCleanFragment<?>) obj).getViewModel();
                if (cleanViewModel != null) {
                    // Finished is reported only when both the result and this animation are done:
                    // with resultReady false the value is false, and it turns true once both flags
                    // hold.
                    cleanViewModel.setCleanFinished(true);
                    String str = "finish toResultActivity.postValue(" + (cleanViewModel.getResultReady() && cleanViewModel.getCleanFinished()) + "}  3";
                    System.out.println((Object) str);
                    boolean z = cleanViewModel.getResultReady() && cleanViewModel.getCleanFinished();
                    MutableLiveData mutableLiveData = cleanViewModel.getFinishedLiveData();
                    // Posting only on change avoids repeat notifications; because areEqual treats
                    // a null current value as different from false, the first end posts even
                    // false.
                    if (!Intrinsics.areEqual(mutableLiveData.getValue(), Boolean.valueOf(z))) {
                        mutableLiveData.postValue(Boolean.valueOf(z));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        int i = this.type;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                SecurityActivity securityActivity = (SecurityActivity) obj;
                SecurityActivity.Companion companion = SecurityActivity.Companion;
                securityActivity.updateProgress(0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                SecurityActivity securityActivity2 = (SecurityActivity) obj;
                SecurityActivity.Companion companion2 = SecurityActivity.Companion;
                securityActivity2.updateProgress(80);
                return;
            default:
                return;
        }
    }

    public static void showScanFinishAd(SecurityActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // adShowing stops a second run from showing a second ad or result; it is reset only when
        // no ad is shown, so after the ad path it stays true.
        if (this$0.adShowing) {
            return;
        }
        this$0.adShowing = true;
        String str = "main_".concat("network_scan_scan_standalone");
        // With the page's ad placement off, the result opens at once; otherwise a loading dialog
        // covers the wait and the completion callback dismisses it before opening the result.
        if (!AdsHelper.isPageAdEnabled(this$0, str)) {
            this$0.adShowing = false;
            this$0.showScanResult();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(this$0);
            loadingDialog.showDialog();
            AdsLoaderControl loaderInstance = AdsLoaderControl.Companion.getInstance();
            loaderInstance.loadStandaloneAdsAndShow(this$0, str, () -> { loadingDialog.dismissSafely(); this$0.showScanResult(); return Unit.INSTANCE; });
        }
    }
}
