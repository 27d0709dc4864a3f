/*
 * Dismiss listener with an empty onDismiss, for callers that need a listener that has no effect.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
