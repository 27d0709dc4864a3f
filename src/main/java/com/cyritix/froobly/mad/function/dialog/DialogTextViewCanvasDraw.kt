package com.cyritix.froobly.mad.function.dialog

import android.graphics.Canvas

// 绘制块：来自 ExitConfirmTextView，调用时总会抛出异常
private class DialogTextViewCanvasDraw(val dialogTextView: ExitConfirmTextView) : (Canvas) -> Unit {
    override fun invoke(it: Canvas) {
        it.width
        it.height
        val type = ExitConfirmTextView.TYPE_DEFAULT
        throw NullPointerException()
    }
}
