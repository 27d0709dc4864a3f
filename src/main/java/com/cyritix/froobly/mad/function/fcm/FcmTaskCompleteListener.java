package com.cyritix.froobly.mad.function.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two completions. The caller must pair listenerType with a target of
 * the matching type, or the cast below fails at completion time.
 */
public final class FcmTaskCompleteListener implements OnCompleteListener {
    public final int listenerType;
    public final Object target;

    public FcmTaskCompleteListener(Object obj, int type) {
        this.listenerType = type;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        // The listener type chosen at construction decides what the target is
        int type = this.listenerType;
        Object payload = this.target;
        switch (type) {
            // Type 0: the target is the FCM token string, which is handed on together with the
            // finished task, whether it succeeded or failed.
            case 0:
                String token = (String) payload;
                Intrinsics.checkNotNullParameter(token, "$token");
                Intrinsics.checkNotNullParameter(task, "it");
                FcmMessagingService.sendNewTokenToServer(token, task);
                break;
            // Any other type is taken as a ScheduledFuture. Cancelling with false leaves a run
            // already in progress uninterrupted.
            default:
                ((ScheduledFuture) payload).cancel(false);
                break;
        }
    }
}
