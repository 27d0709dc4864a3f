/*
 * Adds up the bytes reported during a transfer and, at most once per interval, passes the speed
 * over the latest window to a callback in megabits per second. startTime is fixed at construction,
 * and ProgressRequestBody reads it to stop writing after duration milliseconds.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedMeter {

    public final Function1 callback;

    public final long interval;

    public final long duration;

    public final long startTime;

    public long totalBytes;

    public long lastBytes;

    /**
     * Locale.US keeps a dot as the decimal separator, so Float.parseFloat can read the formatted
     * text back.
     */
    public final DecimalFormat format = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));

    public long lastTime;

    public SpeedMeter(long interval, long duration, Function1 callback) {
        this.interval = interval;
        this.duration = duration;
        this.callback = callback;
        this.startTime = System.currentTimeMillis();
        this.lastTime = this.startTime;
    }

    // Converts bytes transferred over milliseconds into megabits per second
    public static float computeSpeed(long bytes, long time, DecimalFormat decimalFormat) {
        String pingHost = NetworkSpeedUtils.pingHost;
        // Worked example: 1310720 bytes over 1000 ms is 1.25 MiB, and multiplying by 1000 and 8
        // and dividing by 1000 gives 10.0; the 0.# pattern keeps at most one decimal.
        String formatted = decimalFormat.format(Float.valueOf(((bytes / 1048576.0f) * 1000.0f) * 8 / time));
        Intrinsics.checkNotNullExpressionValue(formatted, "format.format(mb * 1000.0f * 8 / time)");
        return Float.parseFloat(formatted);
    }

    public final void update(int count, long now) {
        long total = this.totalBytes + ((long) count);
        this.totalBytes = total;
        long elapsed = now - this.lastTime;
        // Bytes accumulate on every call, but a speed is reported only once interval ms have
        // passed since the last report; with an interval of 0, every call reports.
        if (elapsed >= this.interval) {
            long bytesSinceLast = total - this.lastBytes;
            // The window start moves even when there is no callback, so each report covers only
            // the bytes since the previous window.
            this.lastTime = now;
            this.lastBytes = total;
            Function1 callback = this.callback;
            if (callback == null) {
                return;
            }
            callback.invoke(Float.valueOf(computeSpeed(bytesSinceLast, elapsed, this.format)));
        }
    }
}
