/*
 * Starts CleanResultActivity for a finished function, optionally after a standalone ad. launch
 * picks the path from the step value: zero starts the result page at once and then runs the
 * callback, and any other value wraps everything in a LaunchCallback for launchWithAd.
 * launchWithAd runs the callback directly when the function has no ad page name or that page's ad
 * is disabled. Otherwise it loads and shows the ad with a LoadFinishStandaloneCallback that holds
 * the LoadingDialog and the callback.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.cyritix.froobly.mad.function.ads.AdsHelper;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.dialog.LoadingDialog;
import com.google.common.reflect.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CleanResultLauncher {
    
    public static void launch(FragmentActivity fragmentActivity, FunctionType functionType, CleanResultHeader cleanResultHeader, boolean z4, boolean z5, int i4, Function0<Unit> composeNodeFactory) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(functionType, "functionType");
        Intrinsics.checkNotNullParameter(cleanResultHeader, "cleanResultHeader");
        Intrinsics.checkNotNullParameter(composeNodeFactory, "launchCallBack");
        // A nonzero step hands every argument to LaunchCallback and lets launchWithAd decide when
        // that runs. The result page is not started here.
        if (i4 != 0) {
            launchWithAd(fragmentActivity, functionType, new LaunchCallback(fragmentActivity, functionType, cleanResultHeader, z4, z5, i4, composeNodeFactory));
            return;
        }
        startCleanResult(fragmentActivity, functionType, cleanResultHeader, z4, z5, i4);
        composeNodeFactory.invoke();
    }

    /**
     * Shortcut with step 0, so the result page opens at once and no ad is tried.
     */
    public static void launchDefault(FragmentActivity fragmentActivity, FunctionType functionType, StringCountResult stringCountResult, boolean z4, boolean z5, Function0<Unit> composeNodeFactory) {
        launch(fragmentActivity, functionType, stringCountResult, z4, z5, 0, composeNodeFactory);
    }

    public static void launchWithAd(FragmentActivity fragmentActivity, FunctionType functionType, Function0<Unit> composeNodeFactory) {
        String str;
        // The ad page name is the function's pageName with main_ in front, so a pageName of junk
        // gives main_junk. A null pageName skips ads entirely.
        String string = functionType.getAdConfig().pageName;
        if (string != null) {
            str = "main_" + string;
        } else {
            str = null;
        }
        System.out.println((Object) ("finish pageName " + str));
        if (str == null || !AdsHelper.INSTANCE.isPageAdEnabled(null, str)) {
            composeNodeFactory.invoke();
            System.out.println((Object) "lbe-sec remark2");
            return;
        }
        LoadingDialog loadingdialog_ = s_2.B(fragmentActivity, str);
        s_2.u().loadStandaloneAdsAndShow(fragmentActivity, str, new LoadFinishStandaloneCallback(loadingdialog_, composeNodeFactory));
    }

    /**
     * Each value goes under a fixed extra key. The header travels as a Parcelable, so its class's
     * CREATOR must be able to restore it on the other side.
     */
    public static void startCleanResult(FragmentActivity fragmentActivity, FunctionType functionType, CleanResultHeader cleanResultHeader, boolean z4, boolean z5, int i4) {
        Intent intent = new Intent(fragmentActivity, CleanResultActivity.class);
        intent.putExtra("key_is_from_recall", z4);
        intent.putExtra("key_is_from_recommend", z5);
        intent.putExtra("function_type", functionType);
        intent.putExtra("clean_result_header", cleanResultHeader);
        intent.putExtra("result_step", i4);
        Activity activity = (Activity) (!(fragmentActivity instanceof Activity) ? null : fragmentActivity);
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
        fragmentActivity.startActivity(intent);
    }
}
