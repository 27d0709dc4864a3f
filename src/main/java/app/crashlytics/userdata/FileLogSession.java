package app.crashlytics.userdata;

import java.io.File;
import java.io.IOException;

/** A session log kept in a ring-buffer file; a file that cannot be opened leaves the session empty. */
public final class FileLogSession implements LogSession {
    public final File file;
    private RingBufferFile ringBuffer;

    public FileLogSession(File file) {
        this.file = file;
        try {
            this.ringBuffer = new RingBufferFile(file);
        } catch (IOException e) {
            this.ringBuffer = null;
        }
    }

    @Override
    public void close() {
        if (ringBuffer != null) {
            try {
                ringBuffer.file.close();
            } catch (IOException ignored) {
            }
            ringBuffer = null;
        }
    }
}
