/*
 * One click listener class serves the buttons of SecurityActivity, and action chooses the
 * behavior. 0 goes back; 1 is the main button, whose effect depends on the current scan state; 2
 * rescans; 3 opens the system Wi-Fi settings. Any other value opens ScanResultActivity with the
 * devices found. State is read from the activity only at click time, so the same listener follows
 * later state changes.
 */
package com.cyritix.froobly.mad.function.security;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.clean.CleanActionListener;
import com.cyritix.froobly.mad.function.dialog.PermissionDialog;

import analytics.Analytics;
import ui.binding.FrameViewBinding;

public final class SecurityClickListener implements View.OnClickListener {
    public final int action;
    public final SecurityActivity activity;

    public SecurityClickListener(SecurityActivity securityActivity, int action) {
        this.action = action;
        this.activity = securityActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SecurityActivity securityActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                securityActivity.onBackPressed();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                // Main button: without permission it asks for permission, after a finished scan it
                // opens Wi-Fi settings, and in every other state it starts a scan.
                ScanState scanState = securityActivity.scanState;
                if (scanState != ScanState.NO_PERMISSION) {
                    if (scanState != ScanState.FINISHED) {
                        securityActivity.scanWifi();
                        break;
                    } else {
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        intent.setFlags(268435456);
                        securityActivity.startActivity(intent);
                        // Here the event is logged after the settings screen is started, whereas
                        // action 3 logs first.
                        Analytics.logEvent("event_switch_WiFi_click");
                        break;
                    }
                } else {
                    Analytics.logEvent("event_obtain_permissions_click");
                    PermissionDialog permissionDialog = new PermissionDialog(securityActivity);
                    // The dialog's action button gets a CleanActionListener of kind 6 that holds
                    // both the activity and the dialog.
                    CleanActionListener cleanActionListener = new CleanActionListener(6, securityActivity, permissionDialog);
                    FrameViewBinding dialogBinding = permissionDialog.binding;
                    // binding must already be set by the PermissionDialog constructor. If it is
                    // not, the lateinit check throws before the dialog is shown.
                    if (dialogBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    dialogBinding.actionButton.setOnClickListener(cleanActionListener);
                    permissionDialog.show();
                    break;
                }
            case 2:
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                Analytics.logEvent("event_sacn_again_click");
                securityActivity.scanWifi();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                Analytics.logEvent("event_connect_to_wifi_click");
                Intent wifiIntent = new Intent("android.settings.WIFI_SETTINGS");
                wifiIntent.setFlags(268435456);
                securityActivity.startActivity(wifiIntent);
                break;
            // Any action value above 3 lands here.
            default:
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                Analytics.logEvent("event_devices_view_click");
                ScanResultActivity.start(securityActivity, securityActivity.scannedDevices);
                break;
        }
    }
}
