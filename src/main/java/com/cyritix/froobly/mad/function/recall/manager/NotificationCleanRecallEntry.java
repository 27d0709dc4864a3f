/*
 * Binds a recall entry to NotificationCleanActivity through the ActivityTarget constructor and
 * stores nothing of its own.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.clean.notification.NotificationCleanActivity;

public final class NotificationCleanRecallEntry extends ActivityTarget {
    public NotificationCleanRecallEntry() {
        super(NotificationCleanActivity.class);
    }
}
