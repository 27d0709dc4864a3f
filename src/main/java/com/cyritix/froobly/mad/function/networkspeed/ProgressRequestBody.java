/*
 * OkHttp request body for the upload test that streams zero-filled bytes and reports each written
 * chunk to a SpeedMeter. It advertises 1048576000 bytes (1000 MiB) but stops writing once the
 * meter's duration has passed since the meter was created.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProgressRequestBody extends RequestBody {

    public final SpeedMeter speedMeter;

    /**
     * Checked after every chunk; bytes count toward the speed only while it returns true, but they
     * are sent either way.
     */
    public final Function0 isCounting;

    public ProgressRequestBody(SpeedMeter speedMeter, Function0 isCounting) {
        this.speedMeter = speedMeter;
        this.isCounting = isCounting;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return MediaType.Companion.get("multipart/form-data");
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        return 1048576000L;
    }

    // Writes zero-filled chunks until the content length is reached or the meter's duration has passed
    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        byte[] buffer = new byte[8192];
        SpeedMeter speedMeter;
        // Each chunk is 8192 bytes, or whatever remains of the advertised length after the meter's
        // total. The total grows only while isCounting is true, so chunks that are not counted do
        // not shrink the remainder.
        for (int count = 8192; count > 0; count = (int) Math.min(8192, 1048576000L - speedMeter.totalBytes)) {
            long now = System.currentTimeMillis();
            speedMeter = this.speedMeter;
            // Elapsed time is measured from the meter's startTime, so the meter should be created
            // just before the upload begins.
            if (now - speedMeter.startTime >= speedMeter.duration) {
                break;
            }
            sink.write(buffer, 0, count);
            if (((Boolean) this.isCounting.invoke()).booleanValue()) {
                speedMeter.update(count, System.currentTimeMillis());
            }
        }
    }
}
