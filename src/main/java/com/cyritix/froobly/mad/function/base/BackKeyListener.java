/*
 * Consumes the Back key for a dialog so Back cannot dismiss it, either on the down action only or
 * on every action.
 */
package com.cyritix.froobly.mad.function.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int type;

    public BackKeyListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Type 0 swallows only ACTION_DOWN (0) of KEYCODE_BACK (4); any other type swallows both
        // down and up.
        switch (this.type) {
            case 0:
                if (keyCode == 4 && keyEvent.getAction() == 0) {
                    return true;
                }
                return false;
            default:
                if (keyCode == 4) {
                    return true;
                }
                return false;
        }
    }
}
