/*
 * Intercepts the system back action for MainActivity: each back press opens a
 * BackAppInterceptDialog, unless the activity's loading state is true or its fragment manager can
 * no longer show a dialog.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.cyritix.froobly.mad.function.base.BackAppInterceptDialog;

public final class BackPressInterceptor extends OnBackPressedCallback {

    public final MainActivity activity;

    public BackPressInterceptor(MainActivity mainActivity) {
        // Passing true makes the callback enabled from the start, so it takes back presses as soon
        // as it is registered.
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity mainActivity = this.activity;
        // Back presses are swallowed while loading.
        if ((Boolean) mainActivity.loadingState.getValue()) {
            return;
        }
        FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
        // Showing a DialogFragment commits a fragment transaction, which is not allowed after
        // state is saved, so the press is ignored then.
        if (supportFragmentManager.isStateSaved() || supportFragmentManager.isDestroyed()) {
            return;
        }
        new BackAppInterceptDialog().show(supportFragmentManager, "BackAppInterceptDialog");
    }
}
