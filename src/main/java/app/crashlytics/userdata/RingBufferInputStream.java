/*
 * Streams one record's bytes out of a RingBufferFile, starting 4 bytes past the slice's position
 * and wrapping around the file through wrapPosition. Each read advances position and lowers
 * remaining together, and data stops once remaining runs out.
 */
package app.crashlytics.userdata;

import java.io.IOException;
import java.io.InputStream;

/** Reads a section of a ring buffer file. */
public final class RingBufferInputStream extends InputStream {

    public final RingBufferFile queue;

    public int position;

    public int remaining;

    public RingBufferInputStream(RingBufferFile queue, FileSlice fileRange) {
        this.queue = queue;
        // The first 4 bytes of the slice are skipped, so position 10 starts reading at 14 before
        // wrapping, and length bytes are served from there.
        this.position = queue.wrapPosition(fileRange.position + 4);
        this.remaining = fileRange.length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        if ((offset | length) < 0 || length > (buffer.length - offset)) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (remaining <= 0) {
            return -1;
        }
        // The request is cut to the bytes left, so asking for 100 with 30 remaining reads and
        // returns 30.
        if (length > remaining) {
            length = remaining;
        }
        queue.readAt(position, offset, length, buffer);
        // The advanced position goes through wrapPosition so the next call continues from the
        // wrapped location.
        position = queue.wrapPosition(position + length);
        remaining -= length;
        return length;
    }

    @Override
    public final int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        // The single-byte path reads straight from the underlying file rather than through readAt.
        queue.file.seek(position);
        final int b = queue.file.read();
        position = queue.wrapPosition(position + 1);
        remaining -= 1;
        return b;
    }
}
