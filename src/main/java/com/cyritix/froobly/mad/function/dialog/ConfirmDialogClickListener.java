/*
 * Click listener for an AlertDialog that pairs a confirm action with dismissal, chosen by type.
 * Types 1 and 3 require a confirm action, ignore taps that DebounceHelper reports as fast, and
 * dismiss before running the action. Types 0 and 2, and any other value, accept a missing action
 * and run it before dismissing. The two constructors differ only in argument order.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.files.core.utils.DebounceHelper;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int type;
    public final View.OnClickListener confirmClick;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(View.OnClickListener confirmClick, AlertDialog dialog, int type) {
        this.type = type;
        this.confirmClick = confirmClick;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        View.OnClickListener confirmClick = this.confirmClick;
        AppCompatDialog dialog = this.dialog;
        // Cases 0 and 2 and the default share identical code, as do cases 1 and 3, so changing one
        // behavior means editing each copy.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
                // Dismissing after the action lets the action run while the dialog is still
                // showing.
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Throws here, before any dismissal, if no confirm action was given.
                Intrinsics.checkNotNullParameter(confirmClick, "$confirmClick");
                DebounceHelper helper = DebounceHelper.INSTANCE;
                Intrinsics.checkNotNull(helper);
                // A tap judged too fast leaves the dialog open and runs nothing; otherwise the
                // dialog closes first and the action follows.
                if (!helper.isFastClick(view)) {
                    dialog.dismiss();
                    confirmClick.onClick(view);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
                dialog.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(confirmClick, "$confirmClick");
                DebounceHelper helper2 = DebounceHelper.INSTANCE;
                Intrinsics.checkNotNull(helper2);
                if (!helper2.isFastClick(view)) {
                    dialog.dismiss();
                    confirmClick.onClick(view);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (confirmClick != null) {
                    confirmClick.onClick(view);
                }
                dialog.dismiss();
                return;
        }
    }

    /**
     * Fills the same fields as the other constructor but takes the dialog first, so callers may
     * pass either order.
     */
    public ConfirmDialogClickListener(AlertDialog dialog, View.OnClickListener confirmClick, int type) {
        this.type = type;
        this.dialog = dialog;
        this.confirmClick = confirmClick;
    }
}
