/*
 * Keeps one lazily created manager that, while praise prompting is enabled, starts a background
 * coroutine on entry to the home screen. A new call cancels the coroutine from the previous call,
 * so at most one coroutine started by this manager runs at a time.
 */
package com.cyritix.froobly.mad.function.rateus;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import navigation.ActivityNavigator;

public final class FiveStarPraiseManager {
    /**
     * Created on first access from the supplier in FiveStarPraiseManagerInstanceKt.
     */
    public static final Lazy instance;

    public Job enterHomeJob;

    static {
        instance = LazyKt.lazy(FiveStarPraiseManagerInstanceKt.getFiveStarPraiseManagerInstance());
    }

    public final void enterHomeActivityAction(Context context, Function0<Unit> lifecycleOwner) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!ActivityNavigator.isPraiseEnabled()) {
            return;
        }
        // The old job is cancelled before it is replaced; otherwise a repeat call would leave the
        // earlier coroutine running alongside the new one.
        Job job = this.enterHomeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.enterHomeJob = null;
        // GlobalScope is not tied to any lifecycle, so the coroutine runs until it finishes or the
        // next call cancels it. The context argument is only null-checked and is never passed on.
        this.enterHomeJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> EnterHomeActivityKt.enterHomeActivityAction(lifecycleOwner, continuation));
    }
}
