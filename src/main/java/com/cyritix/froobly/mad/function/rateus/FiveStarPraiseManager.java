package com.cyritix.froobly.mad.function.rateus;

import android.content.Context;

import compose.ComposeNodeFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.u1_2;
import kotlinx.coroutines.x0_2;

import navigation.ActivityNavigator;

public final class FiveStarPraiseManager {
    /**
     * Shared instance, built once by its factory on the first getValue().
     */
    public static final Lazy instance;

    public u1_2 enterHomeJob;

    static {
        new ActivityNavigator(13, 0);
        instance = LazyKt.lazy(FiveStarPraiseManager$Companion$instance$2.INSTANCE);
    }

    public final void enterHomeActivityAction(Context context, ComposeNodeFactory lifecycleOwner) {
        com.bumptech.glide.c.m(context, "context");
        // When praise is disabled this returns before the cancel below, so an earlier job keeps
        // running.
        if (!ActivityNavigator.isPraiseEnabled()) {
            return;
        }
        // Any earlier job is cancelled first, so at most one enter-home job per manager is live.
        l1_2 job = this.enterHomeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.enterHomeJob = null;
        this.enterHomeJob = kotlin.reflect.full.a_2.R(x0_2.a, null, null, new FiveStarPraiseManager$enterHomeActivityAction$1(lifecycleOwner, null), 3);
    }
}
