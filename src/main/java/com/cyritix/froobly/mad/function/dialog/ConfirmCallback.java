/*
 * Single-method callback that a dialog's click handler runs when the confirm action is taken.
 */
package com.cyritix.froobly.mad.function.dialog;

public interface ConfirmCallback {

    void onConfirm();
}
