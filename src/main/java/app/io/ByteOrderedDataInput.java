package app.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data from a stream and counts the bytes it has passed in position.
 */
public class ByteOrderedDataInput {
    protected final DataInputStream stream;
    protected int position;

    public ByteOrderedDataInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public ByteOrderedDataInput(InputStream inputStream) {
        this.stream = new DataInputStream(inputStream);
        this.position = 0;
    }

    /** Skips count bytes forward; throws EOFException when the stream ends first. */
    public void skipForward(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            int step = (int) stream.skip(count - skipped);
            if (step <= 0) {
                // skip may stop early without reaching the end: read one byte to tell.
                if (stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
                step = 1;
            }
            skipped += step;
        }
        position += skipped;
    }
}
