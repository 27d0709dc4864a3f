/*
 * Performs startup work in a fixed order. It sends an event_policy_changed event carrying
 * ConfigManager's update time, then loads two stored string sets into the tracker's blacklist and
 * into BlackListHolder. It stops TrendCleanService when user_set_notification_toolbar was never
 * stored and key_fgs_default_status is false, then calls refresh on the app context and
 * preloadPages. MainAppReadyCallback either runs it directly or stores it in pendingInitTask.
 */
package com.cyritix.froobly.mad;

import android.content.Intent;

import base.AppContextHolder;
import com.cyritix.froobly.mad.function.clean.notification.BlackListHolder;
import com.cyritix.froobly.mad.function.service.TrendCleanService;
import com.cyritix.froobly.mad.function.util.NotificationSpHolder;
import com.google.common.reflect.s_2;
import config.ConfigManager;
import kotlin.Lazy;
import tracker.PairMapBuilder;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.HashSet;
import java.util.Set;

public final class StartupTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        long startupTime = ConfigManager.getInstance().getUpdateTime();
        Lazy baseUrl = MApp.baseUrl;
        PairMapBuilder.getInstance(AppContextHolder.get()).onEvent("event_policy_changed", new MApp$BaseMPSPUpdateAction$run$1(startupTime));
        Set<String> eventBlackSet = AppUtils.getPrefsManager(AppContextHolder.get()).getDefaultPrefs().getStringSet("key_event_black_list", new HashSet());
        if (eventBlackSet != null) {
            PairMapBuilder.getInstance(AppContextHolder.get()).setBlackList(eventBlackSet);
        }
        Set<String> firebaseBlackList = AppUtils.getPrefsManager(AppContextHolder.get()).getDefaultPrefs().getStringSet("firebase_event_black_list", new HashSet());
        if (firebaseBlackList != null) {
            BlackListHolder.getInstance().blackList = firebaseBlackList;
        }
        Object notificationSp = NotificationSpHolder.mSpDelegate.getValue();
        // Both conditions must hold for the stop. If user_set_notification_toolbar is stored, or
        // key_fgs_default_status is true or absent (the default is true), the service is left
        // running.
        if (!((AppPreferences) notificationSp).contains("user_set_notification_toolbar") && !AppUtils.getPrefsManager(AppContextHolder.get()).getDefaultPrefs().getBoolean("key_fgs_default_status", true)) {
            AppContextHolder.get().stopService(new Intent(AppContextHolder.get(), TrendCleanService.class));
        }
        AppContextHolder.get().refresh();
        s_2.u().preloadPages();
        AppContextHolder.get();
    }
}
