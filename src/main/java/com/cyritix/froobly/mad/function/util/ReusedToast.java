package com.cyritix.froobly.mad.function.util;

import android.content.Context;
import android.widget.Toast;

/** The one toast AppUtil.showToast reuses: later texts replace the shown one. */
public final class ReusedToast {

    private final Toast toast;

    public ReusedToast(Context context, Toast toast) {
        this.toast = toast;
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void show() {
        toast.show();
    }
}
