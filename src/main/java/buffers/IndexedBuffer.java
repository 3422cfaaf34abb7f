/*
 * Adds a mutable elapsed time field, starting at zero, to a sized buffer.
 */
package buffers;

import storage.BaseBuffer;

public final class IndexedBuffer extends BaseBuffer {
    public long elapsed;

    public IndexedBuffer(int size) {
        super(size);
    }
}
