/*
 * Reads byte-ordered data from a byte array or from a stream that supports mark/reset, and lets
 * callers jump to absolute offsets. Both constructors mark the start of the stream with an
 * unlimited read limit. Because of that mark, skipBytes can reset to offset 0 and then move
 * forward with the inherited skipForward, tracking progress in the inherited position field.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInput{

    /**
     * Constructor for array of bytes.
     */
    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        // Marking at offset 0 is what lets skipBytes rewind later. Integer.MAX_VALUE keeps the
        // mark valid however far the stream is read.
        this.stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Constructor for InputStream. The stream must support mark/reset.
     */
    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        // The check runs after super, so the base class already holds the stream when a
        // non-markable stream is rejected.
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot create " +
                    "SeekableByteOrderedDataInputStream with stream that does not support " +
                    "mark/reset");
        }
        this.stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Moves to the given absolute position, rewinding to the marked start first when the
     * position lies behind the current one.
     */
    public final void skipBytes(long target) throws IOException {
        int current = this.position;
        // Example: at position 10, target 4 resets to 0 and skips 4, while target 15 skips only
        // the difference, 5.
        if (current > target) {
            this.position = 0;
            this.stream.reset();
        } else {
            target -= (long) current;
        }
        skipForward((int) target);
    }
}
