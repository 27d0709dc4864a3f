/*
 * Reads the canvas width, height and DialogTextView.TYPE_DEFAULT, uses none of them, and ends in
 * NullPointerException.
 */
package com.cyritix.froobly.mad.function.dialog

import android.graphics.Canvas

// 绘制块：来自 DialogTextView，调用时总会抛出异常
private class DialogTextViewCanvasDraw(val dialogTextView: DialogTextView) : (Canvas) -> Unit {
    override fun invoke(it: Canvas) {
        it.width
        it.height
        val type = DialogTextView.TYPE_DEFAULT
        throw NullPointerException()
    }
}
