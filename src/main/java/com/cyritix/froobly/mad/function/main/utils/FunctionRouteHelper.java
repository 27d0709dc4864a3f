/*
 * Routes a FunctionType to its screen, with analytics and optional ad gating. jumpFunctionAct
 * decodes its flag bits and stops the two app-specific clean types with a toast when their target
 * package is missing. It then derives an ad page id and either calls openFunction directly or
 * hands the open to JumpFunctionActAction through a standalone ad load. openFunction switches on
 * the type, logs an analytics event and starts the matching activity or clean launcher.
 * openFunctionWithDefaults and startFunction only rewrite arguments from flag bits and delegate.
 */
package com.cyritix.froobly.mad.function.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import appcontext.AppContextHolder;

import com.cyritix.froobly.mad.function.ads.AdsHelper;
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl;
import com.cyritix.froobly.mad.function.appusage.AppUsageActivity;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.clean.notification.NotificationCleanActivity;
import com.cyritix.froobly.mad.function.deviceinfo.DeviceInfoActivity;
import com.cyritix.froobly.mad.function.dialog.LoadingDialog;
import com.cyritix.froobly.mad.function.files.ui.FileScanActivity;
import com.cyritix.froobly.mad.function.flowmonitor.FlowSortActivity;
import com.cyritix.froobly.mad.function.main.MainActivity;
import com.cyritix.froobly.mad.function.networkspeed.NetworkSpeedActivity;
import com.cyritix.froobly.mad.function.security.SecurityActivity;
import com.cyritix.froobly.mad.function.util.AppUtil;
import com.google.common.reflect.s_2;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import launcher.CleanLauncher;

import app.util.AppUtils;

import prefstore.PrefStore;

public final class FunctionRouteHelper {
    /**
     * Bit 4 replaces source with "home". Bit 32 sets the result flag to false, otherwise null. A
     * no-op callback runs after opening whether or not bit 64 is set. For example, flags 68 sets
     * "home".
     */
    public static void jumpFunctionAct(FragmentActivity activity, FunctionType type, String source, int flags) {
        // Bits of flags select the default arguments
        String source2 = (flags & 4) != 0 ? "home" : source;
        // The result flag is false when bit 32 is set and null otherwise; it feeds the log line,
        // the ad page choice and JumpFunctionActAction.
        Boolean bool = (flags & 32) != 0 ? false : null;
        // The callback runs right after a direct open; on the ad path it is handed to
        // JumpFunctionActAction instead.
        Function0<Unit> remark = JumpFunctionActNoop.INSTANCE;
        Intrinsics.checkNotNullParameter(activity, "ctx");
        Intrinsics.checkNotNullParameter(type, "function");
        Intrinsics.checkNotNullParameter(remark, "remark");
        // Either of two package names counts as installed, and the second is tried only when
        // looking up the first throws. Because any Exception is caught, a null PackageManager also
        // ends as not installed and shows the toast. openFunction repeats this check, which
        // matters when it is called directly.
        if (type == FunctionType.TIKTOK_CLEAN) {
            PackageManager pmTmp = AppContextHolder.getAppContext().getPackageManager();
            boolean isInstalled = false;
            try {
                pmTmp.getPackageInfo("com.ss.android.ugc.trill", 0);
                isInstalled = true;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    pmTmp.getPackageInfo("com.zhiliaoapp.musically", 0);
                    isInstalled = true;
                } catch (Exception exTmp) {
                    exTmp.printStackTrace();
                }
            }
            if (!isInstalled) {
                AppUtil.showToastResource(2131951981, activity);
                return;
            }
        }
        // Here a null PackageManager is checked up front and counts as not installed, and only
        // NameNotFoundException is caught from the lookup.
        if (type == FunctionType.WHAT_APPS_CLEAN) {
            PackageManager packageManagerTmp = AppContextHolder.getAppContext().getPackageManager();
            boolean isInstalled = packageManagerTmp != null;
            if (isInstalled) {
                try {
                    packageManagerTmp.getPackageInfo("com.whatsapp", 0);
                } catch (PackageManager.NameNotFoundException e2) {
                    isInstalled = false;
                }
            }
            if (!isInstalled) {
                AppUtil.showToastResource(2131951982, activity);
                return;
            }
        }
        // Recall and recommend are printed as fixed false because this path passes false for both
        // to openFunction and to JumpFunctionActAction.
        String str3 = "isFromRecall: " + false + " isFromRecommend: " + false + "  isFromResult :" + bool;
        java.lang.System.out.println(str3);
        // With a TRUE result flag the id is a recom_ name, fixed for four types and recom_ plus
        // the page key otherwise. Without it the id is main_ plus the page key, or empty when the
        // key is null or empty. For example, page key scan gives main_scan.
        String adPageId = Objects.equals(bool, Boolean.TRUE) ? (type.name().equals(FunctionType.NOTIFY_CLEAN.name()) ? "recom_notification_clean_standalone" : type.name().equals(FunctionType.GARBAGE_CLEAN.name()) ? "recom_junk_clean_standalone" : type.name().equals(FunctionType.NOTIFY_CLEAN.name()) ? "recom_notification_clean_standalone" : type.name().equals(FunctionType.WHAT_APPS_CLEAN.name()) ? "recom_whatsapp_clean_standalone" : type.name().equals(FunctionType.TIKTOK_CLEAN.name()) ? "recom_tiktok_clean_standalone" : "recom_" + type.getAdConfig().pageKey) : (type.getAdConfig().pageKey != null && type.getAdConfig().pageKey.length() > 0) ? "main_" + type.getAdConfig().pageKey : "";
        // Ids of six characters or fewer open without an ad: the empty id, and main_ with a
        // one-character key such as main_x (length 6). Longer ids also need AdsHelper to report
        // ads enabled for that page.
        if (adPageId.length() <= 6 || !AdsHelper.isPageAdEnabled(null, adPageId)) {
            openFunction(activity, type, source2, false, false);
            remark.invoke();
        } else {
            // JumpFunctionActAction gets the same open arguments, the result flag, the callback
            // and this loading dialog, and is passed to AdsLoaderControl as the action for the
            // standalone ad load.
            LoadingDialog dialog = s_2.B(activity, adPageId);
            AdsLoaderControl.loadStandaloneAdsAndShow(s_2.u(), activity, adPageId, new JumpFunctionActAction(activity, type, source2, false, false, bool, remark, dialog));
        }
    }

    /**
     * Recall and recommend arrive as explicit values and are forwarded as extras or launcher
     * arguments. source must be non-null and is the location parameter of most analytics events,
     * while the file types log their track source instead.
     */
    public static void openFunction(Context context, FunctionType function, String source, boolean isFromRecall, boolean isFromRecommend) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(function, "function");
        Intrinsics.checkNotNullParameter(source, "source");
        PrefStore prefStore = AppUtils.getPrefsManager(context).getPrefStore();
        // result unused
        prefStore.getBoolean("key_nd_s_scan_page", true);
        switch (function) {
            // The click event is logged before the install check, so it is counted even when the
            // package is missing. A missing package shows a toast and, for recall entries, opens
            // the main activity instead of nothing.
            case WHAT_APPS_CLEAN: {
                Analytics.logEvent("event_whatsapp_cleaner_click", "location", source);
                PackageManager packageManager = AppContextHolder.getAppContext().getPackageManager();
                boolean isInstalled = packageManager != null;
                if (isInstalled) {
                    try {
                        packageManager.getPackageInfo("com.whatsapp", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                }
                if (!isInstalled) {
                    AppUtil.showToastResource(2131951982, context);
                    if (isFromRecall) {
                        MainActivity.Companion.startMain(context);
                        return;
                    }
                    return;
                }
                // Launcher codes differ per clean kind: 3 here, 1 for GARBAGE_CLEAN and 2 for
                // TIKTOK_CLEAN.
                CleanLauncher.startCleanActivity(context, 3, isFromRecall, isFromRecommend);
                return;
            }
            case NETWORK_SPEED: {
                Intent intent = new Intent(context, NetworkSpeedActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK
                // (268435456), so the flag is set only in that case.
                if (!(context instanceof Activity)) {
                    intent.setFlags(268435456);
                }
                intent.putExtra("key_is_from_recall", isFromRecall);
                context.startActivity(intent);
                Analytics.logEvent("event_network_speed_test_click", "location", source);
                return;
            }
            case GARBAGE_CLEAN: {
                Analytics.logEvent("event_junk_cleaner_click", "location", source);
                CleanLauncher.startCleanActivity(context, 1, isFromRecall, isFromRecommend);
                return;
            }
            case TIKTOK_CLEAN: {
                Analytics.logEvent("event_tiktok_cleaner_click", "location", source);
                PackageManager packageManager2 = AppContextHolder.getAppContext().getPackageManager();
                boolean isInstalled = packageManager2 != null;
                if (isInstalled) {
                    try {
                        packageManager2.getPackageInfo("com.ss.android.ugc.trill", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                }
                // The second package is looked up only after the first is missing, and the toast
                // appears only when both are missing. For example, a device with just the second
                // package still reaches the launcher with code 2.
                if (!isInstalled) {
                    PackageManager packageManager3 = AppContextHolder.getAppContext().getPackageManager();
                    isInstalled = packageManager3 != null;
                    if (isInstalled) {
                        try {
                            packageManager3.getPackageInfo("com.zhiliaoapp.musically", 0);
                        } catch (PackageManager.NameNotFoundException e2) {
                            isInstalled = false;
                        }
                    }
                    if (!isInstalled) {
                        AppUtil.showToastResource(2131951981, context);
                        if (isFromRecall) {
                            MainActivity.Companion.startMain(context);
                            return;
                        }
                        return;
                    }
                }
                CleanLauncher.startCleanActivity(context, 2, isFromRecall, isFromRecommend);
                return;
            }
            case NOTIFY_CLEAN: {
                Intent intent = new Intent(context, NotificationCleanActivity.class);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                intent.putExtra("key_is_from_recall", isFromRecall);
                context.startActivity(intent);
                Analytics.logEvent("event_notification_cleaner_click", "location", source);
                return;
            }
            // All ten file-related types share FileScanActivity and pass the type through
            // media_type; enum constants are Serializable, so the FunctionType itself goes into
            // the extra. Two events are logged with the type's track source, one before the start
            // and one after it.
            case FILE_MANAGER_IMAGE:
            case FILE_MANAGER_VIDEO:
            case SIMILAR_PHOTO:
            case FILE_MANAGER_AUDIO:
            case FILE_MANAGER_DOC:
            case FILE_MANAGER_LARGE:
            case FILE_MANAGER_DUPLICATE:
            case FILE_MANAGER_DOWNLOADED:
            case FILE_MANAGER_APK:
            case PHOTO_PRIVACY: {
                Analytics.logEvent("event_file_click", "type", function.getTrackSource());
                Intent intent = new Intent(context, FileScanActivity.class);
                intent.putExtra("media_type", function);
                // id and position are passed as -1 for every entry from this helper.
                intent.putExtra("id", -1);
                intent.putExtra("position", -1);
                intent.putExtra("key_is_from_recall", isFromRecall);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                intent.putExtra("source", source);
                context.startActivity(intent);
                Analytics.logEvent("event_manage_file_click", "file_type", function.getTrackSource());
                return;
            }
            case NETWORK_SECURITY:
                SecurityActivity.Companion.startSecurityScan(context, source, isFromRecall, isFromRecommend);
                Analytics.logEvent("event_network_scan_click", "location", source);
                return;
            case APP_USAGE: {
                Intent intent = new Intent(context, AppUsageActivity.class);
                // Unlike NETWORK_SPEED, the new-task flag is set here for every context, Activity
                // or not.
                intent.setFlags(268435456);
                intent.putExtra("source", source);
                intent.putExtra("key_is_from_recall", isFromRecall);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                context.startActivity(intent);
                Analytics.logEvent("event_app_usage_click", "location", source);
                return;
            }
            case FLOW_MONITOR:
                FlowSortActivity.Companion.startFlowSort(context, source, isFromRecall, isFromRecommend);
                Analytics.logEvent("event_cellular_data_click", "location", source);
                return;
            case DEVICE_INFO: {
                Intent intent = new Intent(context, DeviceInfoActivity.class);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                intent.putExtra("key_is_from_recall", isFromRecall);
                context.startActivity(intent);
                Analytics.logEvent("event_device_scan_click", "location", source);
                return;
            }
            // Types without a case return silently, with no analytics and no screen.
            default:
                return;
        }
    }

    /**
     * Bit 4 forces source to home, bit 8 forces isFromRecall to false and bit 16 forces
     * isFromRecommend to false. For example, flags 12 gives home with recall false and keeps
     * isFromRecommend as passed. Unlike jumpFunctionAct, this path has no install precheck and no
     * ad step.
     */
    public static void openFunctionWithDefaults(Context context, FunctionType type, String source, boolean isFromRecall, boolean isFromRecommend, int flags) {
        // Bits of flags select the default arguments
        openFunction(context, type, (flags & 4) != 0 ? "home" : source, (flags & 8) != 0 ? false : isFromRecall, (flags & 16) != 0 ? false : isFromRecommend);
    }

    /** jumpFunctionAct under the name the quit dialog and the simplified function page call. */
    public static void startFunction(FragmentActivity activity, FunctionType type, String source, int flags) {
        // Flag bits keep jumpFunctionAct's meaning, so bit 4 still gives source home and bit 32 a
        // false result flag.
        jumpFunctionAct(activity, type, source, flags);
    }
}
