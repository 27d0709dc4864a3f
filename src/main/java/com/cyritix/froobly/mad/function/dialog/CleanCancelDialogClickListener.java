/*
 * Handles both buttons of the back-intercept dialog by the type given at construction. Each path
 * runs an optional callback, then dismisses with state loss allowed, then logs an event through
 * the dialog.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanCancelDialogClickListener implements View.OnClickListener {
    public final int type;
    public final BackInterceptDialog dialog;

    public CleanCancelDialogClickListener(BackInterceptDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BackInterceptDialog dialog = this.dialog;
        // Any nonzero type runs onConfirm and logs the cancel-click event, while type 0 runs
        // onCancel and logs the confirm-click event.
        if (type != 0) {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Function0<Unit> onConfirm = dialog.onConfirm;
            if (onConfirm != null) {
                onConfirm.invoke();
            }

            dialog.dismissAllowingStateLoss();
            dialog.logEvent("event_clean_cancel_dialog_cancel_click");
        } else {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Function0<Unit> onCancel = dialog.onCancel;
            if (onCancel != null) {
                onCancel.invoke();
            }

            dialog.dismissAllowingStateLoss();
            dialog.logEvent("event_clean_cancel_dialog_confirm_click");
        }

    }
}
