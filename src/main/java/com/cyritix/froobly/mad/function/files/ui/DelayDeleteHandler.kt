/*
 * Runs a per-second countdown on the second label of a QuadTextBinding: while the shared counter
 * is positive it shows the remaining seconds dimmed and reposts itself, then it enables the label
 * at full opacity. The loop starts only when a first message is sent.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cyritix.froobly.mad.R
import kotlin.jvm.internal.Ref
import ui.binding.QuadTextBinding

class DelayDeleteHandler(private val countdown: Ref.IntRef, private val context: Context?,
                         private val deleteBinding: QuadTextBinding?, l: Looper
):
    Handler(l) {
    // Counts down once per second on the button, then enables it
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Example: a start of 3 shows 3, 2 and 1 over three seconds, and the fourth message sees 0
        // and enables the label. A negative counter matches neither branch and stops the loop.
        if (countdown.element > 0) {
            val text = context!!.getString(R.string.delay_delete, countdown.element)
            deleteBinding?.labelSecond!!.text = text
            deleteBinding.labelSecond.alpha = 0.5f
            --countdown.element
            sendEmptyMessageDelayed(0, 1000)
        } else if (countdown.element == 0) {
            deleteBinding?.labelSecond!!.isEnabled = true
            deleteBinding.labelSecond.setText(R.string.cc_main_delete_now)
            deleteBinding.labelSecond.alpha = 1f
        }
    }
}
