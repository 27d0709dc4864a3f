/*
 * Turns a recall scene into an alert job. alert checks the scene, resolves it to a scene key
 * through NotificationHelper, then starts a RecallAlertJob with a fresh id from this manager's
 * counter. The shared manager is created lazily through RecallAlertManagerFactory.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RecallAlertManager {
    public static final Lazy<RecallAlertManager> instance = LazyKt.lazy(RecallAlertManagerFactory.INSTANCE);
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(15L);
    public final Context context;
    public final AtomicInteger idCounter;

    public RecallAlertManager(Context context2) {
        this.context = context2;
        this.idCounter = new AtomicInteger(0);
    }

    public final void alert(String scene, int launchCounter, Bundle bundle, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null or empty scene makes the expression 1 and returns at once. Any non-empty scene
        // gives 0 and goes on.
        if ((scene != null && scene.length() != 0 ? 0 : 1) != 0) {
            return;
        }
        String sceneKey = NotificationHelper.resolveSceneKey(scene);
        if (sceneKey == null) {
            return;
        }
        // With addAndGet the first id is 1, and ids stay distinct even when alert runs on several
        // threads.
        int addAndGet = this.idCounter.addAndGet(1);
        new RecallAlertJob(sceneKey, bundle, this, scene, addAndGet, launchCounter).launch();
    }
}
