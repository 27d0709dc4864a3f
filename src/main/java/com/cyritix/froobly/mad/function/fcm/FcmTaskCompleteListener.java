package com.cyritix.froobly.mad.function.fcm;

import binding.PendingRequest;
import binding.RequestConnection;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.x0_2;

/**
 * One listener class serves three completions. The caller must pair listenerType with a target of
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
                com.bumptech.glide.c.m(token, "$token");
                com.bumptech.glide.c.m(task, "it");
                kotlin.reflect.full.a_2.R(x0_2.a, k0_2.c, null,
                        new FcmMessagingService$Companion$sendNewTokenToServer$1$1(token, task, null), 2);
                break;
            // Type 1: the target is a PendingRequest. trySetResult does nothing if its source is
            // already complete.
            case 1:
                PendingRequest taskSource = (PendingRequest) payload;
                int flag = RequestConnection.flags;
                taskSource.completionSource.trySetResult(null);
                break;
            // Any other type is taken as a ScheduledFuture. Cancelling with false leaves a run
            // already in progress uninterrupted.
            default:
                ((ScheduledFuture) payload).cancel(false);
                break;
        }
    }
}
