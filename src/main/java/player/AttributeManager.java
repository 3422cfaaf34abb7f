package player;

import androidx.media3.common.Metadata;

import buffers.IndexedBuffer;

import java.nio.ByteBuffer;

/**
 * The base that the app's metadata decoders extend (IcyMetadataParser): decode hands a filled
 * input buffer's bytes to parseMetadata.
 */
public abstract class AttributeManager {
    /** The metadata that inputBuffer holds, its bytes read from buffer; none by default. */
    public Metadata parseMetadata(IndexedBuffer inputBuffer, ByteBuffer buffer) {
        return null;
    }

    /** Decodes inputBuffer's data from its start. */
    public final Metadata decode(IndexedBuffer inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        return buffer == null ? null : parseMetadata(inputBuffer, buffer);
    }
}
