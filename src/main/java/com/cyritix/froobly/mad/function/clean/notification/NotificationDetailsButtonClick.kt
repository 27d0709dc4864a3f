/*
 * Adapts an optional click callback to Function0; invoking it with a null callback does nothing.
 */
package com.cyritix.froobly.mad.function.clean.notification

internal class NotificationDetailsButtonClick(
    private val buttonClick: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        buttonClick?.invoke()
    }
}
