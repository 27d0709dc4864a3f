package app.crashlytics.userdata;

import java.io.IOException;

/** Receives records read from a ring buffer file. */
public interface RecordCallback {
    /**
     * @param length Length of the record.
     * @param inputStream {@code InputStream} containing the record bytes.
     */
    void onRecord(int length, RingBufferInputStream inputStream) throws IOException;
}
