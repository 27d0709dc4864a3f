package com.cyritix.froobly.mad.function.track.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;
import com.cyritix.froobly.mad.function.track.TrackManager;

import kotlin.g_2;

public class ActiveReportAlarmReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 0;
    public static long lastReportTime;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only broadcasts with action event_active trigger a report, and any other action is
        // ignored. Reading TrackManager.instance forces that class to initialise first.
        if (TextUtils.equals("event_active", intent.getAction())) {
            g_2 holder = TrackManager.instance;
            CleanNotificationUtils.getTracker().reportActive();
        }
    }
}
