/*
 * Click handler for the quit dialog's two buttons, chosen by type. Type 0 logs the recommended
 * function's tracking source, dismisses the dialog and starts that function from the host activity
 * with source "quit_dialog". Any other type logs a cancel event and finishes the host activity.
 * Both branches check getActivity for null, so a dialog no longer attached to an activity only
 * logs.
 */
package com.cyritix.froobly.mad.function.base;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper;

import kotlin.Triple;

import tracker.Analytics;

public final class QuitDialogClickListener implements View.OnClickListener {
    public final int type;
    public final BackAppInterceptDialog owner;

    public QuitDialogClickListener(BackAppInterceptDialog quitDialog, int type) {
        this.type = type;
        this.owner = quitDialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BackAppInterceptDialog quitDialog = this.owner;
        switch (type) {
            case 0:
                // recommendFun's first element is cast to FunctionType; it gives both the logged
                // tracking source and the function to start.
                Triple triple = quitDialog.recommendFun;
                Analytics.logEventWithParam("event_quit_dialog_click", "whereabouts", ((FunctionType) triple.getFirst()).getTrackSource());
                quitDialog.dismissAllowingStateLoss();
                FragmentActivity activity = quitDialog.getActivity();
                if (activity != null) {
                    // The function is started through the same FragmentActivity that hosted the
                    // dialog, after the dialog was dismissed.
                    FunctionRouteHelper.startFunction(activity, (FunctionType) triple.getFirst(), "quit_dialog", 120);
                    return;
                }
                return;
            default:
                Analytics.logEvent("event_quit_dialog_cancel");
                Activity hostActivity = quitDialog.getActivity();
                if (hostActivity != null) {
                    // Finishing the host activity closes the screen behind the dialog as well.
                    hostActivity.finish();
                    return;
                }
                return;
        }
    }
}
