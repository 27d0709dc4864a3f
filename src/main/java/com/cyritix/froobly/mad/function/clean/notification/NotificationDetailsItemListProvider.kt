/*
 * Returns the fragment's itemList state object itself rather than its list value, so a caller can
 * read the current value and also write it.
 */
package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.runtime.MutableState
import model.NotificationItem

internal class NotificationDetailsItemListProvider(
    private val fragment: NotificationDetailsFragment,
) : Function0<MutableState<List<NotificationItem>>> {
    override fun invoke(): MutableState<List<NotificationItem>> {
        return fragment.itemList
    }
}
