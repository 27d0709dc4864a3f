/*
 * Sets the unread-count badge on the app's launcher icon, using whichever channel each vendor
 * launcher listens on: a content-provider call, a provider insert, a pair of broadcasts, or a
 * field on the notification reached by reflection. The setters share no state and each one stands
 * alone. Each catches its own exceptions and returns false rather than throwing. The package array
 * lists launchers for a shortcut-update broadcast, which none of these setters sends.
 */
package com.bumptech.glide;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The app's launcher-badge setters (the name R8 gave the class; not Glide's): the Tencent launcher
 * packages and one setter per vendor launcher. Each answers whether the launcher took the count.
 */
public final class d_2 {
    /** Tencent launchers that take the shortcut-update broadcast. */
    public static final String[] b_3 = {"com.tencent.qlauncher", "com.tencent.qqlauncher", "com.tencent.launcher"};

    /**
     * Only static members; never instantiated.
     */
    private d_2() {
    }

    /** Huawei / Honor launcher provider. */
    public static boolean y(Context context, int count, String className) {
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        extras.putString("class", className);
        extras.putInt("badgenumber", count);
        try {
            // True here means only that the call returned without throwing; the returned Bundle is
            // ignored, so a launcher that ignores the method still counts as success.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extras);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lenovo (ZUK) launcher provider. */
    public static boolean z(Context context, int count, String className) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        try {
            // Unlike the setter above, success needs a non-null reply Bundle, so a provider that
            // answers null gives false without any exception; className is not used.
            return context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Xiaomi: the count travels with the notification (MIUI extraNotification.setMessageCount). */
    public static boolean B(Context context, int count, String className, Notification notification) {
        try {
            // The field exists only on some platform builds; elsewhere getDeclaredField throws
            // NoSuchFieldException, and a null field value makes the next line throw
            // NullPointerException, both caught below as false.
            Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, count);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** HTC launcher broadcasts. */
    public static boolean x(int count, Context context) {
        try {
            Intent set = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            set.putExtra("com.htc.launcher.extra.COMPONENT", context.getPackageName());
            set.putExtra("com.htc.launcher.extra.COUNT", count);
            // Both broadcasts are sent every time; true only means sendBroadcast did not throw,
            // not that any receiver handled them.
            context.sendBroadcast(set);
            Intent update = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            update.putExtra("packagename", context.getPackageName());
            update.putExtra("count", count);
            context.sendBroadcast(update);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Sony launcher provider. */
    public static boolean A(Context context, int count, String className) {
        ContentValues values = new ContentValues();
        values.put("badge_count", count);
        values.put("package_name", context.getPackageName());
        values.put("activity_name", className);
        try {
            // insert returns the new row's Uri, so a provider that refuses the row (null) gives
            // false.
            return context.getContentResolver().insert(Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), values) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
