// Stands in for an obfuscated name that R8 moved into package A3: a media data source (the
// platform's MediaDataSource) that reads from a byte buffer, for MediaExtractor and
// MediaMetadataRetriever.
package A3;

import android.media.MediaDataSource;
import java.nio.ByteBuffer;

public final class B_2 extends MediaDataSource {
    private final ByteBuffer buffer;

    public B_2(ByteBuffer buffer) {
        this.buffer = buffer.duplicate();
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        int count = (int) Math.min(size, buffer.limit() - position);
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
