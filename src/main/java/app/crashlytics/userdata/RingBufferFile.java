package app.crashlytics.userdata;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file used as a ring buffer after a 16-byte header: a position past the end of the file wraps
 * round to just after the header, so a record may continue there.
 */
public final class RingBufferFile {
    public static final int HEADER_LENGTH = 16;
    private static final int INITIAL_LENGTH = 4096;

    public final RandomAccessFile file;
    public final int fileLength;

    public RingBufferFile(File path) throws IOException {
        this.file = new RandomAccessFile(path, "rw");
        if (file.length() < INITIAL_LENGTH) {
            file.setLength(INITIAL_LENGTH);
        }
        this.fileLength = (int) file.length();
    }

    /** The file position of [position], wrapped past the end. */
    public int wrapPosition(int position) {
        return position < fileLength ? position : HEADER_LENGTH + position - fileLength;
    }

    /** Reads [count] bytes from [position] into buffer[offset...], wrapping at the end of the file. */
    public void readAt(int position, int offset, int count, byte[] buffer) throws IOException {
        position = wrapPosition(position);
        if (position + count <= fileLength) {
            file.seek(position);
            file.readFully(buffer, offset, count);
        } else {
            int beforeEnd = fileLength - position;
            file.seek(position);
            file.readFully(buffer, offset, beforeEnd);
            file.seek(HEADER_LENGTH);
            file.readFully(buffer, offset + beforeEnd, count - beforeEnd);
        }
    }
}
