package com.cyritix.froobly.mad.function.recall;

import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.collections.a0_2;
import kotlin.collections.t_2;

import app.util.AppUtils;

public final class RecallFilters {
    public static final Lazy enableMode = LazyKt.lazy(RecallCompat$mEnableMode$2.INSTANCE);

    // Keeps only the enabled modes; falls back to mode 3 when none is enabled.
    public static List filterEnabledModes(int[] modes) {
        Object result;
        List list = (List) enableMode.getValue();
        ArrayList values = t_2.n1(modes);
        ArrayList arrayList = new ArrayList();
        // Kept modes follow the order of values, not of the enabled list.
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

    /**
     * Keeps the strArr entries found in the primary enabled list. If none remain, only def is
     * returned. For example, {"a","b"} with only "b" enabled gives ["b"].
     */
    public static ArrayList filterEnabled(String str, String[] strArr) {
        com.bumptech.glide.c.m(str, "def");
        List list = (List) NotificationHelper.enabledPrimary.getValue();
        ArrayList values = t_2.o1(strArr);
        com.bumptech.glide.c.m(list, "enable");
        // retainAll keeps duplicates and the input order.
        values.retainAll((Collection) list);
        ArrayList result = a0_2.Y0((Collection) (values.isEmpty() ? EmptyList.INSTANCE : values));
        if (result.isEmpty()) {
            result.add(str);
        }
        return result;
    }

    /**
     * Same filter against the secondary list, but with a null fallback an empty result stays
     * empty.
     */
    public static ArrayList filterEnabledOptional(String str, String[] strArr) {
        List list = (List) NotificationHelper.enabledSecondary.getValue();
        ArrayList values = t_2.o1(strArr);
        com.bumptech.glide.c.m(list, "enable");
        values.retainAll((Collection) list);
        ArrayList result = a0_2.Y0((Collection) (values.isEmpty() ? EmptyList.INSTANCE : values));
        if (result.isEmpty() && str != null) {
            result.add(str);
        }
        return result;
    }
}
