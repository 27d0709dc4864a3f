/*
 * Handles the rate-us activity's buttons, chosen by kind: kind 0 submits the rating and any other
 * kind just closes the screen. Submitting exactly five stars calls
 * ActivityNavigator.onFiveStarRated and opens this app's store listing, while any lower rating
 * shows a toast instead. Both paths then log the rating and finish the activity.
 */
package com.cyritix.froobly.mad.function.rateus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import analytics.Analytics;

import appcontext.AppContextHolder;

import com.cyritix.froobly.mad.function.util.AppUtil;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.RateUsBinding;

import navigation.ActivityNavigator;

public final class RateUsClickListener implements View.OnClickListener {
    public final int kind;
    public final RateUsActivity activity;

    public RateUsClickListener(RateUsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RateUsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RateUsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The comparison is exact, so 4.5 or 4.0 goes to the toast branch.
                if (((RatingBar) binding.ratingBar).getRating() == 5.0f) {
                    ActivityNavigator.onFiveStarRated();
                    Context applicationContext = activity.getApplicationContext();
                    if (applicationContext != null) {
                        // The package name comes from the application context, so the URI points
                        // at this app's own listing; setPackage restricts the intent to the store
                        // app.
                        Uri parse = Uri.parse("market://details?id=" + applicationContext.getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(268435456);
                        // If no app can handle the intent, startActivity throws. The exception is
                        // printed and swallowed, so the event is still logged and the activity
                        // still finishes.
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtil.showToastResource(2131951968, AppContextHolder.getContext());
                }
                RateUsBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The rating is read again after the branch and is logged for five-star and lower
                // ratings alike.
                Analytics.logEvent("event_praise_guide_click", "star", ((RatingBar) binding2.ratingBar).getRating());
                activity.finish();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
