/*
 * Shared INSTANCE passing one fixed resource id to IconResource for "cleaner/notification_clean".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class NotificationCleanIcon extends IconResource {
    public static final NotificationCleanIcon INSTANCE = new NotificationCleanIcon();

    public NotificationCleanIcon() {
        super(2131231350);
    }
}
