package com.cyritix.froobly.mad.function.util

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Polls the device's total received and sent bytes once a second on the main thread and reports the
 * rates (bytes per second) to the listener; rxRate/txRate hold the last ones.
 */
object NetworkSpeedMonitor {

    @JvmStatic
    var rxRate = 0L
        private set

    @JvmStatic
    var txRate = 0L
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ((Long, Long) -> Unit)? = null
    private var lastRx = 0L
    private var lastTx = 0L
    private var lastTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            val rx = TrafficStats.getTotalRxBytes()
            val tx = TrafficStats.getTotalTxBytes()
            val elapsed = now - lastTime
            if (elapsed > 0 && rx >= lastRx && tx >= lastTx) {
                rxRate = (rx - lastRx) * 1000 / elapsed
                txRate = (tx - lastTx) * 1000 / elapsed
            }
            lastRx = rx
            lastTx = tx
            lastTime = now
            listener?.invoke(rxRate, txRate)
            handler.postDelayed(this, 1000L)
        }
    }

    /** Replaces any earlier listener; the first rates arrive after one second. */
    fun startMonitoring(listener: (Long, Long) -> Unit) {
        handler.removeCallbacks(tick)
        this.listener = listener
        lastRx = TrafficStats.getTotalRxBytes()
        lastTx = TrafficStats.getTotalTxBytes()
        lastTime = SystemClock.elapsedRealtime()
        handler.postDelayed(tick, 1000L)
    }

    fun stopMonitoring() {
        handler.removeCallbacks(tick)
        listener = null
    }
}
