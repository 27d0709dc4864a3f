package com.cyritix.froobly.mad.function.track.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;

public class ActiveReportAlarmReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 0;
    public static long lastReportTime;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only broadcasts with action event_active trigger a report, and any other action is
        // ignored.
        if (TextUtils.equals("event_active", intent.getAction())) {
            CleanNotificationUtils.getTracker().reportActive();
        }
    }
}
