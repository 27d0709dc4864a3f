/*
 * Handles the clean-cancel dialog's buttons by type. Type 0 runs the optional onConfirm callback,
 * dismisses with state loss allowed and logs the confirm click. Any other type dismisses and logs
 * the cancel click without running a callback.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CleanCancelDialog dialog;

    public CleanDialogClickListener(CleanCancelDialog cleanCancelDialog, int type) {
        this.type = type;
        this.dialog = cleanCancelDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        CleanCancelDialog cleanCancelDialog = this.dialog;
        // The callback runs before the dismissal, and the early return keeps the cancel path from
        // also running after it.
        if (type == 0) {
            Intrinsics.checkNotNullParameter(cleanCancelDialog, "this$0");
            Function0<Unit> dialogCallback = cleanCancelDialog.onConfirm;
            if (dialogCallback != null) {
                dialogCallback.invoke();
            }
            cleanCancelDialog.dismissAllowingStateLoss();
            cleanCancelDialog.logEvent("event_clean_cancel_dialog_confirm_click");
            return;
        }
        Intrinsics.checkNotNullParameter(cleanCancelDialog, "this$0");
        cleanCancelDialog.dismissAllowingStateLoss();
        cleanCancelDialog.logEvent("event_clean_cancel_dialog_cancel_click");
    }
}
