/*
 * Each static member keeps no state of its own and works through a static holder on another class:
 * AppNodes.commonNode for flags, the lazy holders of Tracker and FileDataProvider,
 * RecallActionConfig.configs, and the observer service's static instance. setBooleanPref and
 * getBooleanPref share that one preference node, so a flag written under a key by one is what the
 * other reads under the same key. The one instance method lazily creates SecurityManager.instance
 * under a lock on the helper object, so the check and the creation happen together.
 */
package com.cyritix.froobly.mad.function.clean.notification;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService;
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider;
import com.cyritix.froobly.mad.function.rateus.RateUsDialogFragment;
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig;
import com.cyritix.froobly.mad.function.security.SecurityManager;
import com.cyritix.froobly.mad.function.track.Tracker;
import com.cyritix.froobly.mad.function.web.CommonWebActivity;

import app.common.AppNodes;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import prefs.PrefStore;
import prefs.PrefStoreEditor;


/**
 * Static helpers shared by many screens (common boolean flags, the web page, the rate-us dialog,
 * the file and recall singletons) and the SecurityManager accessor.
 */
public final class CleanNotificationUtils {

    public CleanNotificationUtils() {
    }

    /**
     * Neither constructor sets anything, and the Object argument is ignored.
     */
    public CleanNotificationUtils(Object o) {
    }

    public final SecurityManager getSecurityHelper() {
        SecurityManager securityManager;
        // The null check and the creation share one lock, so two callers using the same helper
        // object cannot both see null and build two SecurityManager instances.
        synchronized (this) {
            if (SecurityManager.instance == null) {
                SecurityManager.instance = new SecurityManager();
            }
            securityManager = SecurityManager.instance;
        }
        return securityManager;
    }

    /**
     * Each call builds a fresh editor on the shared node, sets one key and applies it, so writes
     * are never batched across calls.
     */
    public static void setBooleanPref(String key, boolean z4) {
        Intrinsics.checkNotNullParameter(key, "key");
        PrefStore prefStore = AppNodes.commonNode;
        PrefStoreEditor editor = new PrefStoreEditor(prefStore);
        editor.putBoolean(key, z4);
        editor.apply();
    }

    /**
     * The URL and title travel as the extras extra_url and extra_title and are not checked, so
     * either may be null. setFlags replaces any flags on the new intent with the fixed value.
     */
    public static void openCommonWeb(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "activity");
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("extra_url", str);
        intent.putExtra("extra_title", str2);
        intent.setFlags(335544320);
        context.startActivity(intent);
    }

    public static Tracker getTracker() {
        return (Tracker) Tracker.lazyTracker.getValue();
    }

    /**
     * The second argument is the fallback handed to the node's getBoolean. Reads come from the
     * same node that setBooleanPref writes to.
     */
    public static boolean getBooleanPref(String str, boolean z4) {
        Intrinsics.checkNotNullParameter(str, "key");
        return AppNodes.commonNode.getBoolean(str, z4);
    }

    /**
     * Returns true only when the service has a static instance and that instance reports
     * connected. A service that exists but is not connected counts as not running.
     */
    public static boolean isNotificationCleanerRunning() {
        boolean z4;
        NotificationCleanerObserverService notificationCleanerObserverService = NotificationCleanerObserverService.instance;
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

    /**
     * The action string is the lookup key into RecallActionConfig.configs. The result comes back
     * exactly as found, with no default supplied here.
     */
    public static RecallActionConfig getRecallTask(String str) {
        Intrinsics.checkNotNullParameter(str, "action");
        return (RecallActionConfig) RecallActionConfig.configs.get(str);
    }

    /**
     * Nothing happens once the manager is destroyed or has saved its state, because showing a
     * dialog commits a fragment transaction, and FragmentManager rejects that after state is
     * saved.
     */
    public static void showRateUsDialog(FragmentManager fragmentManager, String str) {
        if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
            RateUsDialogFragment rateUsDialogFragment = new RateUsDialogFragment();
            // The caller's source string reaches the dialog through its arguments, under the key
            // source.
            rateUsDialogFragment.setArguments(BundleKt.bundleOf(new Pair("source", str)));
            // An earlier dialog under the same tag is dismissed before the new one is shown, so
            // repeated calls replace the old copy instead of stacking new ones.
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("RateUsDialog");
            DialogFragment rateUsDialogFragment2 = null;
            if (findFragmentByTag instanceof RateUsDialogFragment) {
                rateUsDialogFragment2 = (RateUsDialogFragment) findFragmentByTag;
            }
            // Any exception from dismissing or showing is swallowed. A failure leaves the screen
            // without a rate-us dialog instead of crashing the caller.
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
