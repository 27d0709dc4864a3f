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

import ads.AdRequest;
import ads.AdView;

import analytics.DefaultEventSink;
import analytics.EventSink;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.facebook.k_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

import functions.Selector;

import helper.Helper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.NetworkInterface;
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

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.a0_2;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.h0_2;
import kotlin.collections.n_2;
import kotlin.collections.q_2;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.b1;
import kotlin.reflect.jvm.internal.calls.h_2;
import kotlin.reflect.jvm.internal.calls.i_2;
import kotlin.reflect.jvm.internal.calls.j_2;
import kotlin.reflect.jvm.internal.calls.p_2;
import kotlin.reflect.jvm.internal.calls.r_2;
import kotlin.reflect.jvm.internal.calls.s_2;
import kotlin.reflect.jvm.internal.calls.u_2;
import kotlin.reflect.jvm.internal.calls.x_2;
import kotlin.reflect.jvm.internal.calls.z_2;
import kotlin.reflect.jvm.internal.f1_2;
import kotlin.reflect.jvm.internal.h1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.types.l1_2;
import kotlin.reflect.jvm.internal.l_2;
import kotlin.reflect.jvm.internal.m;
import kotlin.reflect.jvm.internal.n0_2;
import kotlin.reflect.jvm.internal.o_2;
import kotlin.reflect.jvm.internal.r0_2;
import kotlin.reflect.jvm.internal.w_2;

import kotlinx.coroutines.b0_2;

import messaging.MessageParams;

import metadata.PropertyProtos;

import notification.StorageItem;

import prefs.PrefStore;
import prefs.PrefsManager;

import ranges.IndexRange;

import settings.SettingsNavigator;

import stats.CleanStats;

import app.support.ProviderFactory;

/**
 * Static helpers for layout, device ids, collections, permissions and messaging, plus two abstract
 * hooks that subclasses supply for ads and preference stores.
 */
public abstract class AppUtils {

    /**
     * Created on first call to getPrefsManager and reused after that; the first caller's context
     * decides which context it gets.
     */
    public static PrefsManager prefsManager;

    public static final ProviderFactory guard = new ProviderFactory(3);

    public static boolean enabled = true;

    public static Helper helper;

    /**
     * Adding 0.5 before the int cast rounds non-negative results to nearest. For example, 25 dp at
     * density 2.75 gives 68.75 + 0.5 = 69.25, which becomes 69. Negative results truncate toward
     * zero instead.
     */
    public static int dpToPx(final int dp, final Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * A null context returns 0. A missing or zero system dimension falls back to 25 dp, so any
     * non-null context gets a positive height.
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
     * The view's layout params must already be MarginLayoutParams, otherwise the cast throws.
     * Setting them back is what makes the view lay out again with the new margin.
     */
    public static void applyStatusBarTopMargin(FrameLayout frameLayout) {
        int statusBarHeight = getStatusBarHeight(frameLayout.getContext());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        mlp.topMargin = statusBarHeight;
        frameLayout.setLayoutParams(mlp);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The application context is stored so the shared manager does not hold on to an Activity. The
     * given context is used only when getApplicationContext returns null.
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

    /**
     * Tries three sources in order and stops at the first non-empty one: Secure, then System with
     * the same key, then Build.SERIAL read by reflection. Exceptions are swallowed, so the result
     * can still be empty or null when every source fails.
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
                Field field = Build.class.getDeclaredField("SERIAL");
                field.setAccessible(true);
                id = (String) field.get(null);
            } catch (Exception ignore) {
            }
        }
        return id;
    }

    /**
     * Turns the possible null or empty result of getAndroidId into "", so callers never see null.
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
     * Must run off the main thread, or it throws IllegalStateException. Any failure in the lookup
     * is logged and gives "".
     */
    @NonNull
    public static String getAdvertisingId(final Context context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("You can not get advertise ID on main thread!");
        }

        String gaid = "";
        try {
            gaid = CleanStats.queryAdvertisingId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gaid;
    }

    /**
     * Reads the "matrix" preferences only while the cached id is empty and the retrieve time is
     * still negative. Loading replaces the time with the stored value, defaulting to 0, so a
     * non-negative stored time means the file is read at most once. Locking on CleanStats.class
     * keeps both static fields consistent with other code that uses the same lock.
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
     * Only the interface named wlan0 (any case) is used. A missing interface, a null address or
     * any exception gives "".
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
                    // %02X prints a byte as two unsigned hex digits, so -1 becomes "FF". For
                    // example, {0x0A, 0x1B} becomes "0A:1B" once the trailing colon is removed
                    // below.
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
     * The list must be sorted consistently with the selector over [fromIndex, toIndex), where
     * toIndex is exclusive. The selector returns a negative value when the element lies before the
     * target, 0 on a match and a positive value when it lies after. With duplicates, any matching
     * index may be returned.
     */
    public static final int binarySearchBy(final int fromIndex, final int toIndex, final List list, final Selector selector) {
        checkRangeBounds(list.size(), fromIndex, toIndex);
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift keeps
            // the midpoint correct even if the sum overflows int.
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
        // Not found is encoded as -(insertion point + 1), so the result is always negative. For
        // example, a target after all 3 elements gives -4, and an empty range gives -1.
        return -(low + 1);
    }

    /**
     * The list must be sorted ascending with respect to key. The result uses the same encoding as
     * binarySearchBy.
     */
    public static int binarySearch(List list, Comparable key) {
        int size = list.size();
        checkRangeBounds(list.size(), 0, size);
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            final int mid = low + high >>> 1;
            final int comparison = b0_2.d((Comparable) list.get(mid), key);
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

    public static int binarySearchByList(List list, Selector selector) {
        return binarySearchBy(0, list.size(), list, selector);
    }

    public static final EmptyList emptyList() {
        return EmptyList.INSTANCE;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * An empty argument list returns the shared EmptyList instance rather than a new list.
     */
    public static final List listOf(Object... elements) {
        return elements.length > 0 ? q_2.A0(elements) : emptyList();
    }

    /**
     * Size 0 returns EmptyList and size 1 returns a singleton. Larger lists are copied into a new
     * ArrayList first, so later changes to the source do not show through.
     */
    public static final List toUnmodifiableList(List list) {
        final int n = list.size();
        return n != 0 ? ((n != 1) ? Collections.unmodifiableList(new ArrayList<>((Collection) list)) : Collections.singletonList(a0_2.r0(list))) : emptyList();
    }

    /**
     * The order check comes first, so fromIndex 5 and toIndex 3 throw IllegalArgumentException
     * even when both are out of range. toIndex equal to size is allowed because it is exclusive.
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
     * Flag 8 is Pattern.MULTILINE. Only the first numeric run is parsed, so "Total 1,234.5 MB"
     * becomes "1,234.5", which gives 1234.5 in an English locale. No match or an unparsable run
     * returns 0.0.
     */
    public static double parseNumber(String value) {
        final Pattern pattern = Pattern.compile("[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?", 8);

        Matcher matcher = pattern.matcher(value);
        if (matcher.find()) {
            value = matcher.group(0);
        } else {
            return 0.0;
        }

        // The locale comes from the app resources. If that lookup throws, the JVM default locale
        // is used, which can read "," and "." differently.
        Locale locale;
        try {
            com.google.firebase.crashlytics.internal.common.d_2.t();
            locale = k_2.h.getResources().getConfiguration().locale;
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
     * The argument must be a ListBuilder, or the cast throws ClassCastException.
     */
    public static final List buildList(List builder) {
        return ((ListBuilder) builder).build();
    }

    /**
     * Copying into a LinkedHashMap keeps the source's iteration order and detaches the result from
     * later changes to the source.
     */
    public static final Map toUnmodifiableMap(final Map map) {
        final int n = map.size();
        if (n != 0) {
            if (n != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap<>(map));
            }
            final Map.Entry entry = (Map.Entry) a0_2.q0(map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        } else {
            return h0_2.S();
        }
    }

    /**
     * Lists with more than one element are returned as the same instance, not copied, so they stay
     * mutable and shared with the caller.
     */
    public static final List compactList(final List list) {
        final int n = list.size();
        return (n != 0) ? ((n != 1) ? list : Collections.singletonList(list.get(0))) : emptyList();
    }

    public static final List singletonList2(Object element) {
        List list = Collections.singletonList(element);
        return list;
    }

    public static final List listOfNotNull(Object element) {
        return element != null ? Collections.singletonList(element) : emptyList();
    }

    /**
     * With no arguments this still returns a new mutable ArrayList, never a shared empty list.
     */
    public static final ArrayList toArrayList(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new n_2(elements, true));
    }

    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new n_2(elements, true));
    }

    /**
     * An empty collection gives the range 0..-1, whose end is before its start.
     */
    public static final IndexRange getIndices(Collection collection) {
        return new IndexRange(0, collection.size() - 1);
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final int getLastIndex(List list) {
        return list.size() - 1;
    }

    /**
     * Builds the reflective caller that reads ({@code getter}) or writes the given property.
     */
    public static final kotlin.reflect.jvm.internal.calls.e_2 getPropertyCaller(n0_2 property, boolean getter) {
        kotlin.reflect.jvm.internal.calls.e_2 caller;
        // On a match this returns z_2.a directly and skips the signature lookup and the final
        // wrapping below.
        if (w_2.a.matches(property.o().g)) {
            caller = z_2.a;
        } else {
            final b1 computePropertySignature = f1_2.b(property.o().k());
            kotlin.reflect.jvm.internal.calls.e_2 caller2;
            if (computePropertySignature instanceof kotlin.reflect.jvm.internal.n_2) {
                final kotlin.reflect.jvm.internal.n_2 kpropertyImpl = (kotlin.reflect.jvm.internal.n_2) computePropertySignature;
                final JvmProtoBuf$JvmPropertySignature propertySignature = kpropertyImpl.d;
                JvmProtoBuf$JvmMethodSignature signature;
                if (getter) {
                    signature = propertySignature.hasGetter() ? propertySignature.getGetter() : null;
                } else {
                    signature = propertySignature.hasSetter() ? propertySignature.getSetter() : null;
                }
                Method method;
                // Without a signature for the requested accessor, the method stays null. The
                // lookup then falls back to an inline-class accessor or to the backing field.
                if (signature != null) {
                    method = property.o().e.i(kpropertyImpl.e.getString(signature.getName()), kpropertyImpl.e.getString(signature.getDesc()));
                } else {
                    method = null;
                }
                if (method == null) {
                    if (kotlin.reflect.jvm.internal.impl.resolve.f_2.d(property.o().k())
                            && com.bumptech.glide.c.g(property.o().k().getVisibility(), kotlin.reflect.jvm.internal.impl.descriptors.q_2.d)) {
                        Class inlineClass = kotlin.reflect.jvm.b.w(property.o().k().e_4());
                        if (inlineClass == null) {
                            throw new KotlinReflectionInternalError("Underlying property of inline class " + property.o() + " should have a field");
                        }
                        final Method accessor = kotlin.reflect.jvm.b.l(inlineClass, property.o().k());
                        if (property.m()) {
                            caller2 = new kotlin.reflect.jvm.internal.calls.w_2(accessor, getBoundReceiver(property));
                        } else {
                            caller2 = new x_2(accessor);
                        }
                    } else {
                        final Field field = (Field) property.o().i.invoke();
                        // Having neither an accessor method nor a field is an error rather than a
                        // null caller.
                        if (field == null) {
                            throw new KotlinReflectionInternalError("No accessors or field is found for property " + property.o());
                        }
                        caller2 = createFieldAccessor(property, getter, field);
                    }
                } else if (!Modifier.isStatic(method.getModifiers())) {
                    if (property.m()) {
                        caller2 = new p_2(method, getBoundReceiver(property));
                    } else {
                        caller2 = new s_2(method, 0);
                    }
                } else if (property.o().k().getAnnotations().g(h1_2.a)) {
                    if (property.m()) {
                        caller2 = new kotlin.reflect.jvm.internal.calls.q_2(method);
                    } else {
                        caller2 = new s_2(method, 1);
                    }
                } else if (property.m()) {
                    caller2 = new r_2(method, getBoundReceiver(property));
                } else {
                    caller2 = new s_2(method, 2);
                }
            } else if (computePropertySignature instanceof l_2) {
                caller2 = createFieldAccessor(property, getter, ((l_2) computePropertySignature).b_3);
            } else {
                // Any signature type other than the four handled here throws
                // NoWhenBranchMatchedException.
                if (!(computePropertySignature instanceof m)) {
                    if (!(computePropertySignature instanceof o_2)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    kotlin.reflect.jvm.internal.k_2 accessorSignature;
                    if (getter) {
                        accessorSignature = ((o_2) computePropertySignature).b;
                    } else {
                        accessorSignature = ((o_2) computePropertySignature).c;
                        // A missing setter is an error only when a setter is requested; the getter
                        // path does not check for it.
                        if (accessorSignature == null) {
                            throw new KotlinReflectionInternalError("No setter found for property " + property.o());
                        }
                    }
                    final Method accessorMethod = property.o().e.i(accessorSignature.b.name, accessorSignature.b.desc);
                    if (accessorMethod == null) {
                        throw new KotlinReflectionInternalError("No accessor found for property " + property.o());
                    }
                    Modifier.isStatic(accessorMethod.getModifiers());
                    return property.m() ? new p_2(accessorMethod, getBoundReceiver(property)) : new s_2(accessorMethod, 0);
                }
                Method method2;
                if (getter) {
                    method2 = ((m) computePropertySignature).b;
                } else {
                    method2 = ((m) computePropertySignature).c_3;
                    if (method2 == null) {
                        throw new KotlinReflectionInternalError("No source found for setter of Java method property: " + ((m) computePropertySignature).b);
                    }
                }
                if (property.m()) {
                    caller2 = new p_2(method2, getBoundReceiver(property));
                } else {
                    caller2 = new s_2(method2, 0);
                }
            }
            // Every caller built in this branch passes through this wrapping with property.n().
            caller = kotlin.reflect.jvm.b.i(caller2, property.n(), false);
        }
        return caller;
    }

    public static final u_2 createFieldAccessor(n0_2 property, boolean getter, Field field) {
        kotlin.reflect.jvm.internal.impl.descriptors.k_2 descriptor = property.o().k();
        kotlin.reflect.jvm.internal.impl.descriptors.k_2 containingDeclaration = descriptor.e_4();
        // A companion object's field may be stored in its outer class.
        boolean fieldInOuterClass;
        if (kotlin.reflect.jvm.internal.impl.resolve.d_2.l(containingDeclaration)) {
            kotlin.reflect.jvm.internal.impl.descriptors.k_2 outerDeclaration = containingDeclaration.e_4();
            fieldInOuterClass = !kotlin.reflect.jvm.internal.impl.resolve.d_2.n(outerDeclaration, ClassKind.INTERFACE)
                    && !kotlin.reflect.jvm.internal.impl.resolve.d_2.n(outerDeclaration, ClassKind.ANNOTATION_CLASS)
                    || descriptor instanceof kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2
                    && PropertyProtos.isMovedField(((kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2) descriptor).B);
        } else {
            fieldInOuterClass = false;
        }
        u_2 caller;
        // A static field gets the static callers only when it is not flagged as stored in the
        // outer class. Otherwise it goes through the same branches as a non-static field.
        if (!fieldInOuterClass && Modifier.isStatic(field.getModifiers())) {
            if (property.o().k().getAnnotations().g(h1_2.a)) {
                if (getter) {
                    if (property.m()) {
                        caller = new i_2(field);
                    } else {
                        caller = new j_2(field, 1);
                    }
                } else if (property.m()) {
                    caller = new kotlin.reflect.jvm.internal.calls.m(field, needsBoxing(property));
                } else {
                    caller = new kotlin.reflect.jvm.internal.calls.n_2(field, needsBoxing(property), 1);
                }
            } else if (getter) {
                caller = new j_2(field, 2);
            } else {
                caller = new kotlin.reflect.jvm.internal.calls.n_2(field, needsBoxing(property), 2);
            }
        } else if (getter) {
            if (property.m()) {
                caller = new h_2(field, getBoundReceiver(property));
            } else {
                caller = new j_2(field, 0);
            }
        } else if (property.m()) {
            caller = new kotlin.reflect.jvm.internal.calls.l_2(field, needsBoxing(property), getBoundReceiver(property));
        } else {
            caller = new kotlin.reflect.jvm.internal.calls.n_2(field, needsBoxing(property), 0);
        }
        return caller;
    }

    public static final Object getBoundReceiver(n0_2 property) {
        final r0_2 impl = property.o();
        return kotlin.reflect.jvm.b.e(impl.h, impl.k());
    }

    /**
     * The ^ true negates the result of l1_2.f.
     */
    public static final boolean needsBoxing(n0_2 property) {
        return l1_2.f(property.o().k().getType()) ^ true;
    }

    /**
     * Checks READ_EXTERNAL_STORAGE only.
     */
    public static final boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From API 30 this opens the all-files-access settings screen with request code 1. If the
     * per-app screen cannot start, the general list is tried, and further failures are ignored.
     * Below API 30 it requests the runtime permission with code 2. Result handlers must match
     * these codes.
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
     * Uses the same API 30 split as requestAllFilesAccess. Only MODE_ALLOWED counts as granted.
     */
    public static final boolean hasAllFilesAccess(Context context) {
        return Build.VERSION.SDK_INT >= 30
                ? androidx.webkit.internal.c.a(context.getSystemService(AppOpsManager.class),
                context.getApplicationInfo().uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED
                : hasStoragePermission(context);
    }

    public static final void openAppSettings(Activity context, int requestCode) {
        SettingsNavigator.beforeOpen();
        String packageName = context.getPackageName();

        // Open the specific App Info page:
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        intent.setFlags(1048576);
        // The result arrives in onActivityResult with the caller's requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes lowercase hex with two digits per byte and no separators, so {-1, 10} becomes "ff0a".
     * An empty array gives "".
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
     * Does nothing unless both the placement id and the watermark are non-empty. An existing
     * extra-info map is updated in place, and any earlier watermark entry is overwritten.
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
        // A null intent also returns false here; the short-circuit stops getAction from being
        // called on null.
        boolean isDirectBootMessage =
                intent == null
                        || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction());
        if (isDirectBootMessage) {
            return false;
        }

        BaseBundle extras = intent.getExtras();
        // Only the exact string "1" counts as set.
        return ("1").equals(extras != null ? extras.getString("google.c.a.e") : null);
    }

    /**
     * Nothing is logged when StorageItem.getInstance throws IllegalStateException, or when no
     * EventSink is registered. Null extras are treated as an empty bundle.
     */
    public static void logMessageEvent(Bundle extras, String analyticsEventName) {
        try {
            StorageItem.getInstance();
        } catch (IllegalStateException ignore) {
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }

        Bundle params = new Bundle();
        String string;

        // The id and name are copied even when empty, while label and channel below are copied
        // only when non-empty.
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

        string = extras.getString("google.c.a.ts");
        if (string != null) {
            try {
                // Values that are not numeric or do not fit in an int are dropped without logging.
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

        boolean isNotification = MessageParams.isNotification(extras);
        String messageType = isNotification ? "display" : "data";
        // The message type is added only for these two event names.
        if ("_nr".equals(analyticsEventName)
                || "_nf".equals(analyticsEventName)) {
            params.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            params.toString();
        }
        StorageItem storageItem = StorageItem.getInstance();
        storageItem.ensureActive();
        // A registered sink must be a DefaultEventSink, or the cast below throws.
        EventSink eventSink = (EventSink) storageItem.components.get(EventSink.class);
        if (eventSink != null) {
            ((DefaultEventSink) eventSink).logEvent("fcm", analyticsEventName, params);
        }
    }

    public abstract AdView getDefaultAdView(AdRequest adRequest, View view);

    public abstract PrefStore getPreferences(String tag);

    public PrefStore getDefaultPrefs() {
        // Every call to getDefaultPrefs uses the "page_default" tag.
        return getPreferences("page_default");
    }

}
