package com.cyritix.froobly.mad.function.dialog

import android.content.Context

// size15 的取值：来自 ExitConfirmTextView，调用时总会抛出异常
private class DialogTextViewSize15(
    val dialogTextView: ExitConfirmTextView,
    val context: Context
) : () -> Int? {
    override fun invoke(): Int? = throw NullPointerException()
}
