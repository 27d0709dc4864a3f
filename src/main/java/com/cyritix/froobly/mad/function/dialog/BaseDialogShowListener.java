/*
 * Show listener that holds a base dialog; when the dialog appears, it does nothing except check
 * that the held dialog is not null, throwing if it is.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class BaseDialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog dialog;

    public BaseDialogShowListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
    }
}
