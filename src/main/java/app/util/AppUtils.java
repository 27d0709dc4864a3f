/*
 * Static helpers shared across the app: dp and status-bar layout math, a lazily created
 * process-wide PrefsManager, device identifiers (Android ID, advertising ID, Wi-Fi MAC and IPv4),
 * list, map and binary-search helpers, storage-permission checks and Settings launches, ad-request
 * watermarking, and analytics logging for incoming push messages. Most methods stand alone. Shared
 * state is the prefsManager singleton, which getCachedGaid also reads through, plus the cached
 * advertising-ID fields on CleanStats, guarded by locking on that class. getAdvertisingId must be
 * called off the main thread. Subclasses supply getPreferences, which getDefaultPrefs relies on.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.messaging.NotificationParams;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import prefs.PrefStore;
import prefs.PrefsManager;

import settings.SettingsNavigator;

import app.support2.CleanStats;

public abstract class AppUtils {

    /**
     * Created once by getPrefsManager; volatile so the double-checked lock there never hands
     * another thread a half-built instance.
     */
    public static volatile PrefsManager prefsManager;

    public static boolean enabled = true;

    /**
     * Adding 0.5 before the int cast rounds to nearest: 25 dp at density 2.75 gives 68.75 + 0.5 =
     * 69.25, so 69 px.
     */
    public static int dpToPx(final int dp, final Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * Returns 0 for a null context; otherwise the platform dimension, falling back to 25 dp when
     * the resource is missing or reports 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        if (context == null) return statusBarHeight;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = dpToPx(25, context);
        }
        return statusBarHeight;
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws ClassCastException;
     * setting them back is what makes the view re-layout with the new margin.
     */
    public static void applyStatusBarTopMargin(View frameLayout) {
        int statusBarHeight = getStatusBarHeight(frameLayout.getContext());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        mlp.topMargin = statusBarHeight;
        frameLayout.setLayoutParams(mlp);
    }

    public static void fitStatusBar(View view) {
        applyStatusBarTopMargin(view);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Double-checked locking builds one PrefsManager for the process; the application context is
     * preferred so the singleton does not keep an Activity alive, with the given context used only
     * if that is null. Later calls ignore their context argument.
     */
    public static PrefsManager getPrefsManager(Context context) {
        if (prefsManager == null) {
            synchronized (AppUtils.class) {
                if (prefsManager == null) {
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) appContext = context;
                    prefsManager = new PrefsManager(appContext);
                }
            }
        }
        return prefsManager;
    }

    public static PrefsManager getPreferenceStore(Context context) {
        return getPrefsManager(context);
    }

    public static PrefsManager getInstance(Context context) {
        return getPrefsManager(context);
    }

    public static com.cyritix.froobly.mad.MApp getApp() {
        return com.cyritix.froobly.mad.MApp.getInstance();
    }

    /**
     * Tries three sources in turn, moving on only while the result is still null or empty; every
     * failure is swallowed, so the result may be null.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = "";
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
        }
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignore) {
            }
        }
        if (id == null || id.length() == 0) {
            try {
                // Build.SERIAL is read through reflection with setAccessible; any exception leaves
                // id as it was.
                Field field = Build.class.getDeclaredField("SERIAL");
                field.setAccessible(true);
                id = (String) field.get(null);
            } catch (Exception ignore) {
            }
        }
        return id;
    }

    /**
     * Same lookup as getAndroidId but turns a null result into "".
     */
    @NonNull
    public static String getDeviceIdOrEmpty(Context context) {
        String androidId = getAndroidId(context);
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * Throws IllegalStateException on the main thread, because the lookup may block; any failure
     * inside the lookup yields "".
     */
    @NonNull
    public static String getAdvertisingId(final Context context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("You can not get advertise ID on main thread!");
        }

        String gaid = "";
        try {
            gaid = CleanStats.INSTANCE.getGaid(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gaid;
    }

    /**
     * Lazily loads the cached advertising ID from the "matrix" store. A negative retrieve time
     * marks the cache as never loaded; after loading, the time is at least the default 0, so an
     * empty stored ID is not re-read on later calls.
     */
    @NonNull
    public static String getCachedGaid(final Context context) {
        synchronized (CleanStats.class) {
            if (TextUtils.isEmpty(CleanStats.cachedGaid) && CleanStats.gaidRetrieveTime < 0) {
                PrefStore prefStore = getPrefsManager(context).getPreferences("matrix");
                CleanStats.gaidRetrieveTime = prefStore.getLong("key_gaid_retrieve_time", 0);
                CleanStats.cachedGaid = prefStore.getString("gaid", "");
            }

            return CleanStats.cachedGaid;
        }
    }

    /**
     * Only the interface named wlan0 is examined; if it has no hardware address the result is ""
     * at once, without looking at other interfaces.
     */
    @NonNull
    public static String getWlanMacAddress() {
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, e.g. {0x02, 0xAB}
                    // gives "02:AB:"; the trailing colon is removed below, leaving "02:AB".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }
        } catch (Exception ignore) {
        }

        return mac;
    }

    /**
     * The first IPv4 address of the Wi-Fi interface (wlan0), or "" when there is none.
     */
    @NonNull
    public static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped; the first remaining address wins.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Searches list[fromIndex, toIndex) for an element where selector returns 0. The selector
     * compares an element with the target: negative means the element sorts before it, so the
     * search moves right. Returns the index of a match, or -(insertion point + 1) when none is
     * found. The list must already be sorted to match the selector.
     */
    public static final int binarySearchBy(final int fromIndex, final int toIndex, final List list, final Function1 selector) {
        checkRangeBounds(list.size(), fromIndex, toIndex);
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint correct even if the sum overflows int.
            final int mid = low + high >>> 1;
            final int comparison = ((Number) selector.invoke(list.get(mid))).intValue();
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // Example: searching for 4 in [1, 3, 5] checks index 1 (3 < 4, low = 2), then index 2 (5 >
        // 4, high = 1), and returns -(2 + 1) = -3.
        return -(low + 1);
    }

    /**
     * Same loop as binarySearchBy over the whole list, comparing each element with key through
     * compareValues, which orders nulls first.
     */
    public static int binarySearch(List list, Comparable key) {
        int size = list.size();
        checkRangeBounds(list.size(), 0, size);
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            final int mid = low + high >>> 1;
            final int comparison = ComparisonsKt.compareValues((Comparable) list.get(mid), key);
            if (comparison < 0) {
                low = mid + 1;
            } else {
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static int binarySearchByList(List list, Function1 selector) {
        return binarySearchBy(0, list.size(), list, selector);
    }

    public static final List emptyList() {
        return CollectionsKt.emptyList();
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * A non-empty result is a fixed-size view backed by the elements array, so add and remove
     * throw while set writes through to the array.
     */
    public static final List listOf(Object... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : emptyList();
    }

    /**
     * Copies only when there are two or more elements; size 1 becomes a singleton list and size 0
     * the shared empty list. The result cannot be modified in any of these cases.
     */
    public static final List toUnmodifiableList(List list) {
        final int n = list.size();
        return n != 0 ? ((n != 1) ? Collections.unmodifiableList(new ArrayList<>((Collection) list)) : Collections.singletonList(list.get(0))) : emptyList();
    }

    /**
     * Checks run in this order, so fromIndex > toIndex is reported as IllegalArgumentException
     * even when an index is also out of range.
     */
    public static final void checkRangeBounds(final int size, final int fromIndex, final int toIndex) {
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than zero.");
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Extracts the first number-like run from value and parses it in the app's locale. Returns 0.0
     * when nothing matches or parsing fails.
     */
    public static double parseNumber(String value) {
        // Flag 8 is Pattern.MULTILINE. Separators are accepted as either ',' or '.', and
        // NumberFormat then decides which is grouping and which is decimal: in an en-US locale,
        // "Total 1,234.5 USD" matches "1,234.5" and parses to 1234.5.
        final Pattern pattern = Pattern.compile("[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?", 8);

        Matcher matcher = pattern.matcher(value);
        if (matcher.find()) {
            value = matcher.group(0);
        } else {
            return 0.0;
        }

        Locale locale;
        try {
            // Falls back to the JVM default locale if the app context or its configuration cannot
            // be reached.
            locale = appcontext.AppContextHolder.getContext().getResources().getConfiguration().locale;
        } catch (Exception ignore) {
            locale = Locale.getDefault();
        }

        try {
            return NumberFormat.getNumberInstance(locale).parse(value).doubleValue();
        } catch (ParseException ignore) {
            return 0.0;
        }
    }

    /**
     * The argument must really be a ListBuilder, or the cast throws ClassCastException.
     */
    public static final List buildList(List builder) {
        return ((ListBuilder) builder).build();
    }

    /**
     * Two or more entries are copied into a LinkedHashMap so iteration order is kept; one entry
     * becomes a singleton map and none the shared empty map.
     */
    public static final Map toUnmodifiableMap(final Map map) {
        final int n = map.size();
        if (n != 0) {
            if (n != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap<>(map));
            }
            final Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        } else {
            return MapsKt.emptyMap();
        }
    }

    /**
     * Unlike toUnmodifiableList, a list of two or more elements is returned as-is, neither copied
     * nor wrapped.
     */
    public static final List compactList(final List list) {
        final int n = list.size();
        return (n != 0) ? ((n != 1) ? list : Collections.singletonList(list.get(0))) : emptyList();
    }

    public static final List singletonList2(Object element) {
        List list = Collections.singletonList(element);
        return list;
    }

    public static final List singletonList(Object element) {
        return singletonList2(element);
    }

    public static final List toList(List list) {
        return toUnmodifiableList(list);
    }

    public static final List permissionsOf(String... permissions) {
        return listOf((Object[]) permissions);
    }

    public static final List listOfNotNull(Object element) {
        return element != null ? Collections.singletonList(element) : emptyList();
    }

    /**
     * Both this and arrayListOf return a new, resizable list that is independent of the argument
     * array.
     */
    public static final ArrayList toArrayList(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /**
     * An empty collection gives the range 0..-1, which has no elements.
     */
    public static final IntRange getIndices(Collection collection) {
        return new IntRange(0, collection.size() - 1);
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final int getLastIndex(List list) {
        return list.size() - 1;
    }

    public static final boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On API 30 and above this opens this app's all-files-access page, falling back to the general
     * all-files-access list if that fails; both results come back with request code 1. If both
     * launches fail, nothing happens. Below API 30 it asks for READ_EXTERNAL_STORAGE instead, with
     * request code 2.
     */
    public static final void requestAllFilesAccess(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            SettingsNavigator.beforeOpen();
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 1);
            } catch (Exception ignore) {
                try {
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 1);
                } catch (Exception ignore1) {
                }
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * On API 30 and above the manage-external-storage app-op must be MODE_ALLOWED; older releases
     * only check READ_EXTERNAL_STORAGE.
     */
    public static final boolean hasAllFilesAccess(Context context) {
        return Build.VERSION.SDK_INT >= 30
                ? context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED
                : hasStoragePermission(context);
    }

    public static final void openPermissionSettings(Activity activity, int requestCode) {
        openAppSettings(activity, requestCode);
    }

    public static final void openAppSettings(Activity context, int requestCode) {
        SettingsNavigator.beforeOpen();
        String packageName = context.getPackageName();

        // Open the specific App Info page:
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(1048576);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Two lowercase hex digits per byte; a negative byte is shown as its unsigned value, so {0x0A,
     * (byte) 0xFF} gives "0aff".
     */
    public static String toHex(byte[] b) {
        String pattern = "%02x";

        StringBuffer sb = new StringBuffer();
        for (byte value : b) {
            sb.append(String.format(pattern, value));
        }

        return sb.toString();
    }

    /**
     * Does nothing unless both the placement ID and the configuration's watermark are non-empty.
     * The watermark is then stored under the "admob_watermark" key in the request's extra-info
     * map, and a new map is created if the request has none.
     */
    public static void addWatermark(PAGRequest request, String placementId, MediationAdConfiguration adConfiguration) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        String watermark = adConfiguration.getWatermark();
        if (TextUtils.isEmpty(watermark)) {
            return;
        }

        Map<String, Object> extraInfoMap = request.getExtraInfo();
        if (extraInfoMap == null) {
            extraInfoMap = new HashMap<>();
        }
        extraInfoMap.put("admob_watermark", watermark);
        request.setExtraInfo(extraInfoMap);
    }

    /**
     * Checks whether the intent's extras carry the analytics flag; direct boot deliveries are ignored.
     */
    public static boolean hasNotificationFlag(Intent intent) {
        boolean isDirectBootMessage =
                intent == null
                        || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction());
        if (isDirectBootMessage) {
            return false;
        }

        BaseBundle extras = intent.getExtras();
        // Only the exact string "1" counts, so missing extras, a missing key or any other value
        // all give false.
        return ("1").equals(extras != null ? extras.getString("google.c.a.e") : null);
    }

    /**
     * Logs an "fcm" analytics event built from the push message's extras. Returns without logging
     * if no default FirebaseApp exists, and skips the final call if no AnalyticsConnector is
     * available.
     */
    public static void logMessageEvent(Bundle extras, String analyticsEventName) {
        try {
            FirebaseApp.getInstance();
        } catch (IllegalStateException ignore) {
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }

        // Campaign ID and name are copied whenever present, even if empty; label and channel only
        // when non-empty.
        Bundle params = new Bundle();
        String string;

        string = extras.getString("google.c.a.c_id");
        if (string != null) {
            params.putString("_nmid", string);
        }

        string = extras.getString("google.c.a.c_l");
        if (string != null) {
            params.putString("_nmn", string);
        }

        string = extras.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(string)) {
            params.putString("label", string);
        }

        string = extras.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(string)) {
            params.putString("message_channel", string);
        }

        // A sender of the form "/topics/..." is logged as the topic.
        String from = extras.getString("from");
        boolean isTopicMessage = from != null && from.startsWith("/topics/");
        if (isTopicMessage) {
            params.putString("_nt", from);
        }

        // Send and delivery times are copied only when they parse as int; a non-numeric value
        // drops just that parameter, without an error.
        string = extras.getString("google.c.a.ts");
        if (string != null) {
            try {
                int messageTime = Integer.parseInt(string);
                params.putInt("_nmt", messageTime);
            } catch (NumberFormatException e) {
            }
        }

        string = extras.containsKey("google.c.a.udt") ? extras.getString("google.c.a.udt") : null;

        if (string != null) {
            try {
                int messageDeliveryTime = Integer.parseInt(string);
                params.putInt("_ndt", messageDeliveryTime);
            } catch (NumberFormatException e) {
            }
        }

        // Message type is attached only for the "_nr" and "_nf" events, as "display" for
        // notification messages and "data" otherwise.
        boolean isNotification = NotificationParams.isNotification(extras);
        String messageType = isNotification ? "display" : "data";
        if ("_nr".equals(analyticsEventName)
                || "_nf".equals(analyticsEventName)) {
            params.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            params.toString();
        }
        AnalyticsConnector eventSink = FirebaseApp.getInstance().get(AnalyticsConnector.class);
        if (eventSink != null) {
            eventSink.logEvent("fcm", analyticsEventName, params);
        }
    }

    /**
     * Subclasses map a tag to the PrefStore it names.
     */
    public abstract PrefStore getPreferences(String tag);

    /**
     * Uses the "page_default" tag.
     */
    public PrefStore getDefaultPrefs() {
        return getPreferences("page_default");
    }

}
