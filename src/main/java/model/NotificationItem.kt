package model

import android.service.notification.StatusBarNotification

/**
 * One row of the notification clean list: the package it came from and the status bar
 * notification, which the service sets and the details page and the clean action read. A group's
 * placeholder row has only the package name.
 */
class NotificationItem {
    var packageName: String? = null
    var statusBarNotification: StatusBarNotification? = null
}
