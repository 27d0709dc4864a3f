/*
 * Receives the IP list found by a scan and hands it to the activity's scanStart on the UI thread,
 * so startScan may be called from a background thread.
 */
package com.cyritix.froobly.mad.function.security;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityDefenseController {
    public final SecurityActivity activity;

    public SecurityDefenseController(SecurityActivity securityActivity) {
        this.activity = securityActivity;
    }

    public final void startScan(ArrayList ips) {
        Intrinsics.checkNotNullParameter(ips, "ips");
        ips.toString();
        // The page is updated on the main thread.
        this.activity.runOnUiThread(() -> this.activity.scanStart(ips));
    }
}
