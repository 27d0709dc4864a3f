/*
 * Holds a DialogTextView and a Context, but invoke reads neither and yields no Int.
 */
package com.cyritix.froobly.mad.function.dialog

import android.content.Context

// size15 的取值：来自 DialogTextView，调用时总会抛出异常
private class DialogTextViewSize15(
    val dialogTextView: DialogTextView,
    val context: Context
) : () -> Int? {
    override fun invoke(): Int? = throw NullPointerException()
}
