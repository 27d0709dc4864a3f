package com.cyritix.froobly.mad.function.recall;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.c;
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;
import com.cyritix.froobly.mad.function.recall.manager.LaunchStyle;
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper;
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;
import com.lbe.notification.nano.RecallProto$NotificationInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import dispatch.DefaultPool;
import kotlin.collections.a0_2;
import kotlin.coroutines.d_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.v_2;

import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.k0_2;
import app.util.AppUtils;

public final class RecallReminder {

    /**
     * Converts a received notification record into a RecallContentEntity. It returns null for a
     * null record or for a scene that resolveScene cannot map, so callers must handle null.
     */
    public static RecallContentEntity toEntity(RecallProto$NotificationInfo nInfo, AppCompatActivity activity) {
        if (nInfo == null) {
            return null;
        }
        kotlin.g_2 helperState = NotificationHelper.lazyState;
        String resolveScene = NotificationHelper.resolveScene(nInfo.scene);
        if (resolveScene == null) {
            return null;
        }
        String str = nInfo.contentId;
        String resolvedTitle = NotificationHelper.resolveText(activity, nInfo.title, null);
        String resolvedContent = NotificationHelper.resolveText(activity, nInfo.content, null);
        String resolvedPositive = NotificationHelper.resolveText(activity, nInfo.positiveBtn, null);
        String resolvedNegative = NotificationHelper.resolveText(activity, nInfo.negativeBtn, null);
        kotlin.g_2 filtersState = RecallFilters.lazyState;
        String str2 = nInfo.iconUrl;
        // an empty icon url is treated as no icon
        String str3 = (str2 == null || str2.length() == 0) ? null : str2;
        String[] strArr = nInfo.notificationTemplate;
        c.l(strArr, "nInfo.notificationTemplate");
        // The notification and dialog template lists go through different filters with different
        // first arguments. Keep each list paired with its own filter.
        ArrayList filterScenesNullable = RecallFilters.filterScenesNullable(null, strArr);
        String[] strArr2 = nInfo.dialogTemplate;
        c.l(strArr2, "nInfo.dialogTemplate");
        ArrayList filterScenes = RecallFilters.filterScenes("", strArr2);
        int[] iArr = nInfo.mode;
        c.l(iArr, "nInfo.mode");
        List filterModes = RecallFilters.filterModes(iArr);
        String str4 = nInfo.action;
        c.l(str, "contentId");
        c.l(str4, "action");
        String str5 = nInfo.language;
        c.l(str5, "nInfo.language");
        return new RecallContentEntity(str, resolvedTitle, resolvedContent, resolvedPositive, resolvedNegative, str3, filterScenesNullable, filterScenes, filterModes, str4, str5, resolveScene, null);
    }

    /**
     * Returns Unit with no effect when the action has no recall task or className is null.
     * Otherwise it builds the intent and RecallData and runs the show step.
     */
    public static Object remind(RecallContentEntity content, String className, String showAction, AppCompatActivity activity, d_2 continuation) {
        LinkedHashMap configMap = RecallActionConfig.configMap;
        RecallActionConfig recallTask = CleanNotificationUtils.getRecallTask(content.action);
        v_2 unit = v_2.a;
        if (recallTask == null) {
            return unit;
        }
        String str = content.regexScene;
        LaunchStyle launchStyle = new LaunchStyle(className, null, showAction);
        // A single-element list holding 3. Its first element becomes the RecallData value, and the
        // list itself is also passed to the show step.
        ArrayList arrayList = AppUtils.arrayListOf(new Integer[]{3});
        if (className == null) {
            return unit;
        }
        kotlin.g_2 helperState = NotificationHelper.lazyState;
        Intent intent = NotificationHelper.buildIntent(activity, recallTask, content, className, launchStyle.buildTrackValue(), 9, 0, str, null);
        RecallData recallData = new RecallData(recallTask.functionType, str, content, intent, recallTask.iconResource.resId, null, className, ((Number) a0_2.r0(arrayList)).intValue(), launchStyle.buildTrackValue(), 1);
        DefaultPool defaultPool = k0_2.a;
        Object result = kotlin.reflect.full.a_2.l0(p_2.a, new RecallTestActivity$Companion$remind$2(activity, recallData, launchStyle, recallTask, arrayList, null), continuation);
        // If the show step suspended, the COROUTINE_SUSPENDED marker must be returned so the
        // caller's continuation resumes later. A completed result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
    }
}
