/*
 * Shared settings and helpers for the network speed test: slots for the ping host and test URL,
 * fixed 10-second download and upload phase lengths, a global running flag, and one OkHttpClient
 * with 20-second read, write and call timeouts that retries on connection failure. parsePingResult
 * turns the summary line of ping output into a PingDetailInfo.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

public final class NetworkSpeedUtils {

    public static String pingHost;

    public static String testUrl;

    public static final long downloadDurationMillis;

    public static final long uploadDurationMillis;

    /**
     * Starts false; because it is atomic, several threads can flip it with compareAndSet and still
     * see one value.
     */
    public static final AtomicBoolean isRunning;

    public static final OkHttpClient client;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The TimeUnit conversion gives 10000 ms for each phase.
        downloadDurationMillis = timeUnit.toMillis(10L);
        uploadDurationMillis = timeUnit.toMillis(10L);
        isRunning = new AtomicBoolean(false);
        client = new OkHttpClient.Builder().readTimeout(20L, timeUnit).writeTimeout(20L, timeUnit).callTimeout(20L, timeUnit).retryOnConnectionFailure(true).build();
        new OkHttpClient.Builder().readTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).callTimeout(1L, TimeUnit.MINUTES).build();
    }

    // Parses a ping summary line made of four comma-separated parts
    public static final PingDetailInfo parsePingResult(int sendCount, String output) {
        int receivedCount;
        String lossPercent;
        long time;
        // Kotlin split with no limit keeps empty pieces, so exactly four comma-separated parts are
        // required, as in "4 packets transmitted, 4 received, 0% packet loss, time 3004ms"; any
        // other count returns null.
        List parts = StringsKt.split(output, new String[]{","}, false, 0);
        if (parts.size() != 4) {
            return null;
        }
        try {
            String receivedPart = (String) parts.get(1);
            // For " 4 received", the text before "received" trims to "4". If "received" is
            // missing, indexOf returns -1, substring throws, and the count falls back to 0.
            String receivedText = receivedPart.substring(0, StringsKt.indexOf(receivedPart, "received", 0, false));
            Intrinsics.checkNotNullExpressionValue(receivedText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            receivedCount = Integer.parseInt(StringsKt.trim((CharSequence) receivedText).toString());
        } catch (Exception e) {
            e.printStackTrace();
            receivedCount = 0;
        }
        try {
            String lossPart = (String) parts.get(2);
            // " 0% packet loss" gives "0%", and then the percent sign is cut, leaving "0". Any
            // failure in this step sets the loss to the string "0".
            String lossText = lossPart.substring(0, StringsKt.indexOf(lossPart, "packet", 0, false));
            Intrinsics.checkNotNullExpressionValue(lossText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            lossPercent = StringsKt.trim((CharSequence) lossText).toString();
            if (StringsKt.contains(lossPercent, "%", false)) {
                lossPercent = lossPercent.substring(0, StringsKt.indexOf(lossPercent, "%", 0, false));
                Intrinsics.checkNotNullExpressionValue(lossPercent, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
        } catch (Exception e) {
            e.printStackTrace();
            lossPercent = "0";
        }
        try {
            String timePart = (String) parts.get(3);
            // Takes the text between "time" (skipping its four letters) and "ms", so " time
            // 3004ms" gives "3004". Unlike the other two fields, a failure here propagates to the
            // caller.
            String timeText = timePart.substring(StringsKt.indexOf(timePart, "time", 0, false) + 4, StringsKt.indexOf(timePart, "ms", 0, false));
            Intrinsics.checkNotNullExpressionValue(timeText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            time = Long.parseLong(StringsKt.trim((CharSequence) timeText).toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // sendCount comes from the caller rather than the parsed text; the packet list starts
        // empty and the average starts at 0.
        return new PingDetailInfo(sendCount, receivedCount, lossPercent, time, new ArrayList());
    }
}
