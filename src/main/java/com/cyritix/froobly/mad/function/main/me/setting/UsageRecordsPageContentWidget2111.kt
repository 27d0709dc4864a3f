/*
 * Wraps a back-press callback as a function object that forwards each invocation.
 */
package com.cyritix.froobly.mad.function.main.me.setting

class UsageRecordsPageContentWidget2111(val onBackPress: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPress.invoke()
    }

}
