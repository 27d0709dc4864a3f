package com.cyritix.froobly.mad.function.recall.manager;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.x0_2;

public final class RecallAlertManager {
    public static final kotlin.g_2 instance = kotlin.i_2.d(RecallAlertManager$Companion$sInstance$2.INSTANCE);
    /**
     * 15 seconds, which is 15000 ms.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(15L);
    public final Context context;
    public final AtomicInteger idCounter;

    public RecallAlertManager(Context context2) {
        this.context = context2;
        this.idCounter = new AtomicInteger(0);
    }

    /**
     * Null or empty scenes, and scenes with no resolved key, return before an id is taken, so ids
     * count only alerts that launch.
     */
    public final void alert(String scene, int launchCounter, Bundle bundle, Context context) {
        com.bumptech.glide.c.m(context, "context");
        if ((scene != null && scene.length() != 0 ? 0 : 1) != 0) {
            return;
        }
        String sceneKey = NotificationHelper.resolveSceneKey(scene);
        if (sceneKey == null) {
            return;
        }
        // The first accepted alert gets id 1.
        int addAndGet = this.idCounter.addAndGet(1);
        kotlin.reflect.full.a_2.R(x0_2.a, k0_2.c, null,
                new RecallAlertManager$alert$1(sceneKey, bundle, this, scene, addAndGet, launchCounter, null), 2);
    }
}
