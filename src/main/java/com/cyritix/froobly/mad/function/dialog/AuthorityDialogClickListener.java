/*
 * Handles taps on the storage permission dialog by the type fixed at construction. Type 0 logs a
 * click event, dismisses the dialog and then runs its confirm callback. Type 1 logs a close event
 * and forwards the tap to the dialog's own click listener. Any other value only dismisses, with
 * state loss allowed.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import ui.binding.TwoTextBindingBase;
import tracking.Analytics;

public final class AuthorityDialogClickListener implements View.OnClickListener {
    public final int type;
    public final StoragePermissionDialog dialog;

    public AuthorityDialogClickListener(StoragePermissionDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        StoragePermissionDialog dialog = this.dialog;
        if (type != 0) {
            if (type != 1) {
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                dialog.dismissAllowingStateLoss();
            } else {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                LinkedHashMap map = new LinkedHashMap();
                map.put("authority", "storage");
                Analytics.logEventWithParams("event_authority_dialog_close", map, null);

                // The forwarded listener receives the subtitle text view from the dialog's
                // binding, not the view that was tapped, and a null listener makes this step a
                // no-op.
                View.OnClickListener listener = dialog.clickListener;
                if (listener != null) {
                    listener.onClick(((TwoTextBindingBase) dialog.getBinding()).subtitleText);
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            LinkedHashMap map = new LinkedHashMap();
            map.put("authority", "storage");
            Analytics.logEventWithParams("event_authority_dialog_click", map, null);

            // Dismissal comes before the callback, so the callback runs while the dialog is
            // already closing; a null callback just skips this step.
            dialog.dismiss();
            ConfirmCallback callback = dialog.callback;
            if (callback != null) {
                callback.onConfirm();
            }
        }

    }
}
