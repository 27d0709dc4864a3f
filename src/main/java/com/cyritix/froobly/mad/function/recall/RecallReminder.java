/*
 * Turns a NotificationInfo proto into a RecallContentEntity and shows a recall alert for such an
 * entity. toEntity resolves the scene key first and gives up on a null message or an unresolved
 * scene. It then resolves the four display texts against the activity, filters the template and
 * mode arrays, and builds the entity. remind looks up the RecallActionConfig for the entity's
 * action, builds the intent and the RecallData, and then launches the alert on the main
 * dispatcher. It follows the suspend-function convention of returning either the suspended marker
 * or Unit.
 */
package com.cyritix.froobly.mad.function.recall;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.recall.manager.LaunchStyle;
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper;
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;
import com.lbe.notification.nano.RecallProto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.util.AppUtils;

public final class RecallReminder {

    public static RecallContentEntity toEntity(RecallProto.NotificationInfo nInfo, AppCompatActivity activity) {
        if (nInfo == null) {
            return null;
        }
        // The scene is resolved before any other field, so an unresolved scene returns null
        // without any text lookups.
        String resolveScene = NotificationHelper.resolveSceneKey(nInfo.scene);
        if (resolveScene == null) {
            return null;
        }
        String str = nInfo.contentId;
        String resolvedTitle = NotificationHelper.resolveText(activity, nInfo.title, null);
        String resolvedContent = NotificationHelper.resolveText(activity, nInfo.content, null);
        String resolvedPositive = NotificationHelper.resolveText(activity, nInfo.positiveBtn, null);
        String resolvedNegative = NotificationHelper.resolveText(activity, nInfo.negativeBtn, null);
        String str2 = nInfo.iconUrl;
        // an empty icon url is treated as no icon
        String str3 = (str2 == null || str2.length() == 0) ? null : str2;
        String[] strArr = nInfo.notificationTemplate;
        Intrinsics.checkNotNullExpressionValue(strArr, "nInfo.notificationTemplate");
        // The notification and dialog templates go through different filter helpers with different
        // first arguments. Keep the two calls distinct.
        ArrayList filterScenesNullable = RecallFilters.filterEnabledOptional(null, strArr);
        String[] strArr2 = nInfo.dialogTemplate;
        Intrinsics.checkNotNullExpressionValue(strArr2, "nInfo.dialogTemplate");
        ArrayList filterScenes = RecallFilters.filterEnabled("", strArr2);
        int[] iArr = nInfo.mode;
        Intrinsics.checkNotNullExpressionValue(iArr, "nInfo.mode");
        List filterModes = RecallFilters.filterEnabledModes(iArr);
        String str4 = nInfo.action;
        // contentId, action and language must be non-null. A null one fails here, before the
        // entity is built.
        Intrinsics.checkNotNullExpressionValue(str, "contentId");
        Intrinsics.checkNotNullExpressionValue(str4, "action");
        String str5 = nInfo.language;
        Intrinsics.checkNotNullExpressionValue(str5, "nInfo.language");
        return new RecallContentEntity(str, resolvedTitle, resolvedContent, resolvedPositive, resolvedNegative, str3, filterScenesNullable, filterScenes, filterModes, str4, str5, resolveScene, null);
    }

    public static Object remind(RecallContentEntity content, String className, String showAction, AppCompatActivity activity, Continuation<? super Unit> continuation) {
        // An action with no registered config shows nothing and just returns Unit.
        RecallActionConfig recallTask = RecallActionConfig.configs.get(content.action);
        Unit unit = Unit.INSTANCE;
        if (recallTask == null) {
            return unit;
        }
        String str = content.regexScene;
        LaunchStyle launchStyle = new LaunchStyle(className, null, showAction);
        // A one-element list holding 3. Its first element becomes the int field of RecallData, and
        // the whole list goes to the launcher.
        ArrayList arrayList = AppUtils.arrayListOf(new Integer[]{3});
        // A null className also returns Unit. The config lookup and the LaunchStyle are already
        // done by this point, but nothing is shown.
        if (className == null) {
            return unit;
        }
        // The same show-and-click track value from launchStyle goes into both the intent and the
        // RecallData, so both carry one value.
        Intent intent = NotificationHelper.buildIntent(activity, recallTask, content, className, launchStyle.getShowAndClickTrackValue(), 9, 0, str, null);
        RecallData recallData = new RecallData(recallTask.functionType, str, content, intent, recallTask.iconResource.iconResource, null, className, ((Number) CollectionsKt.first(arrayList)).intValue(), launchStyle.getShowAndClickTrackValue(), 1);
        // The alert is launched on the main dispatcher, since Android UI must be started from the
        // main thread.
        Object result = BuildersKt.withContext(Dispatchers.getMain(), (scope, cont) -> {
            RemindAlertLauncherKt.launchRemindAlert(activity, recallData, launchStyle, recallTask, arrayList);
            return Unit.INSTANCE;
        }, continuation);
        // If withContext suspended, its COROUTINE_SUSPENDED marker is passed up so the caller
        // resumes later. Otherwise the call finishes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
    }
}
