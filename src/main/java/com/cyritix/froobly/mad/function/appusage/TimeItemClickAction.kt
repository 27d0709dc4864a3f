package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.MutableLongState

class TimeItemClickAction(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val click: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted one
        if (currentTime - time < lastClickTime.longValue) return
        click(index)
        // Only accepted clicks move the timestamp: with time 500 and last 1000, 1400 is dropped,
        // 1500 accepted.
        lastClickTime.longValue = currentTime
    }
}
