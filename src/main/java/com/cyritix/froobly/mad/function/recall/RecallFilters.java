/*
 * Narrows candidate values to those found in an enabled list that is loaded lazily on first use.
 * When nothing survives, each method falls back: to mode 3, to the given default, or, in the
 * optional variant, possibly to an empty list.
 */
package com.cyritix.froobly.mad.function.recall;

import kotlin.jvm.internal.Intrinsics;

import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import app.util.AppUtils;

public final class RecallFilters {
    public static final Lazy enableMode = LazyKt.lazy(RecallCompatEnableModeKt.RecallCompatEnableMode);

    // Keeps only the enabled modes; falls back to mode 3 when none is enabled.
    public static List filterEnabledModes(int[] modes) {
        Object result;
        // For example, modes {1, 2, 5} with enabled [2, 5] give [2, 5], while with enabled [4]
        // they give [3]. The fallback 3 is not itself checked against the enabled list.
        List list = (List) enableMode.getValue();
        List values = ArraysKt.toMutableList(modes);
        ArrayList arrayList = new ArrayList();
        for (Object value : values) {
            if (list.contains(Integer.valueOf(((Number) value).intValue()))) {
                arrayList.add(value);
            }
        }
        if (arrayList.isEmpty()) {
            result = AppUtils.listOf(Integer.valueOf(3));
        } else {
            result = arrayList;
        }
        return (List) result;
    }

    public static ArrayList filterEnabled(String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(str, "def");
        List list = (List) NotificationHelper.enabledPrimary.getValue();
        List values = ArraysKt.toMutableList(strArr);
        Intrinsics.checkNotNullParameter(list, "enable");
        // retainAll keeps the order and any duplicates from strArr: {"a", "b", "a"} with enabled
        // ["a"] becomes ["a", "a"].
        values.retainAll((Collection) list);
        // The result is a fresh ArrayList, so adding the default never touches values.
        ArrayList result = new ArrayList((Collection) (values.isEmpty() ? EmptyList.INSTANCE : values));
        if (result.isEmpty()) {
            result.add(str);
        }
        return result;
    }

    public static ArrayList filterEnabledOptional(String str, String[] strArr) {
        List list = (List) NotificationHelper.enabledSecondary.getValue();
        List values = ArraysKt.toMutableList(strArr);
        Intrinsics.checkNotNullParameter(list, "enable");
        values.retainAll((Collection) list);
        ArrayList result = new ArrayList((Collection) (values.isEmpty() ? EmptyList.INSTANCE : values));
        // Unlike filterEnabled, a null default is allowed, and in that case an empty list is
        // returned.
        if (result.isEmpty() && str != null) {
            result.add(str);
        }
        return result;
    }
}
