package com.cyritix.froobly.mad.function.clean.notification;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bykv.vk.openvk.preload.a.b.a.o_2;
import com.facebook.f_2;
import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService;
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider;
import com.cyritix.froobly.mad.function.rateus.RateUsDialogFragment;
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig;
import com.cyritix.froobly.mad.function.security.SecurityManager;
import com.cyritix.froobly.mad.function.track.Tracker;
import com.cyritix.froobly.mad.function.web.CommonWebActivity;
import com.google.common.reflect.s_2;
import com.google.firebase.crashlytics.internal.settings.a_2;
import com.google.firebase.crashlytics.internal.settings.b;
import com.google.firebase.crashlytics.internal.settings.e_2;
import com.google.gson.internal.ObjectConstructor;

import app.common.AppNodes;

import java.util.TreeSet;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefStore;
import prefs.PrefStoreEditor;

import recorder.RecordCallback;

/**
 * Groups several unrelated callbacks and static helpers. Of the interface methods, only construct
 * and f do any work.
 */
public final class CleanNotificationUtils implements RecordCallback, e_2, ObjectConstructor {

    @Override
    public final void onReady() {
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final void onRecord(long l, String str) {
    }

    @Override
    public final Object construct() {
        // Returns a new empty TreeSet on every call, so callers never share one. Its elements must
        // be mutually comparable.
        return new TreeSet();
    }

    @Override
    public final b f(s_2 appHelper, JSONObject jSONObject) throws JSONException {
        jSONObject.optInt("settings_version", 0);
        int optInt = jSONObject.optInt("cache_duration", 3600);
        double optDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        int optInt2 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        f_2 sessionSettings;
        if (jSONObject.has("session")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("session");
            sessionSettings = new f_2(jSONObject2.optInt("max_custom_exception_events", 8), 4);
        } else {
            JSONObject jSONObject3 = new JSONObject();
            sessionSettings = new f_2(jSONObject3.optInt("max_custom_exception_events", 8), 4);
        }
        JSONObject features = jSONObject.getJSONObject("features");
        a_2 featureFlags = new a_2(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false));
        int i5 = optInt;
        long optLong;
        if (jSONObject.has("expires_at")) {
            optLong = jSONObject.optLong("expires_at");
        } else {
            appHelper.getClass();
            // Without "expires_at", expiry is now plus cache_duration seconds. The default of 3600
            // adds 3,600,000 ms. Widening to long before multiplying keeps large durations from
            // overflowing int.
            optLong = (((long) i5) * 1000) + System.currentTimeMillis();
        }
        return new b(optLong, sessionSettings, featureFlags, optDouble, jSONObject.optDouble("on_demand_backoff_base", 1.2d), optInt2);
    }

    public CleanNotificationUtils(o_2 o) {
    }

    public CleanNotificationUtils(Object o) {
    }

    public final SecurityManager getSecurityHelper() {
        SecurityManager securityManager;
        // Creates the shared SecurityManager on first use and returns the same instance
        // afterwards.
        synchronized (this) {
            if (SecurityManager.instance == null) {
                SecurityManager.instance = new SecurityManager();
            }
            securityManager = SecurityManager.instance;
        }
        return securityManager;
    }

    public static void setBooleanPref(String key, boolean z4) {
        // A null key fails here, before anything is written.
        Intrinsics.checkNotNullParameter(key, "key");
        PrefStore prefStore = AppNodes.commonNode;
        PrefStoreEditor editor = new PrefStoreEditor(prefStore);
        editor.putBoolean(key, z4);
        editor.apply();
    }

    public static void openCommonWeb(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "activity");
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("extra_url", str);
        intent.putExtra("extra_title", str2);
        // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK lets a
        // non-Activity context start the page. setFlags replaces any flags set earlier.
        intent.setFlags(335544320);
        context.startActivity(intent);
    }

    public static Tracker getTracker() {
        return (Tracker) Tracker.lazyTracker.getValue();
    }

    public static boolean getBooleanPref(String str, boolean z4) {
        Intrinsics.checkNotNullParameter(str, "key");
        return AppNodes.commonNode.getBoolean(str, z4);
    }

    public static boolean isNotificationCleanerRunning() {
        boolean z4;
        NotificationCleanerObserverService notificationCleanerObserverService = NotificationCleanerObserverService.instance;
        // Counts as running only while the service instance exists and reports connected.
        if (notificationCleanerObserverService == null || !notificationCleanerObserverService.connected) {
            z4 = false;
        } else {
            z4 = true;
        }
        return z4;
    }

    public static FileDataProvider getFilesControl() {
        return (FileDataProvider) FileDataProvider.instance.getValue();
    }

    public static RecallActionConfig getRecallTask(String str) {
        Intrinsics.checkNotNullParameter(str, "action");
        return (RecallActionConfig) RecallActionConfig.configs.get(str);
    }

    public static void showRateUsDialog(FragmentManager fragmentManager, String str) {
        // After the state is saved or the manager is destroyed, show() would throw
        // IllegalStateException, so nothing is shown.
        if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
            RateUsDialogFragment rateUsDialogFragment = new RateUsDialogFragment();
            rateUsDialogFragment.setArguments(BundleKt.bundleOf(new Pair("source", str)));
            // Any RateUsDialog already under this tag is dismissed first, so only one copy is on
            // screen.
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("RateUsDialog");
            DialogFragment rateUsDialogFragment2 = null;
            if (findFragmentByTag instanceof RateUsDialogFragment) {
                rateUsDialogFragment2 = (RateUsDialogFragment) findFragmentByTag;
            }
            try {
                if (rateUsDialogFragment2 != null) {
                    rateUsDialogFragment2.dismissAllowingStateLoss();
                }
                rateUsDialogFragment.show(fragmentManager, "RateUsDialog");
            } catch (Exception unused) {
            }
        }
    }
}
