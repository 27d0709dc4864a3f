/*
 * Abstract AppCompatTextView subclass whose only constructor passes a null Context; TYPE_DEFAULT
 * is 0.
 */
package com.cyritix.froobly.mad.function.dialog;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class DialogTextView extends AppCompatTextView {
    public static final int TYPE_DEFAULT;

    static {
        TYPE_DEFAULT = 0;
    }

    protected DialogTextView() {
        super(null);
    }
}
