package decoders;

import com.google.android.exoplayer2.metadata.Metadata;

import inputs.DecoderContext;

import java.nio.ByteBuffer;

/** The base of the app's section decoders (DvbAppInfoDecoder): the metadata that a buffer holds. */
public abstract class MetadataDecoder {
    /** The metadata in buffer's bytes, or null when it holds none. */
    public abstract Metadata decode(DecoderContext decoderContext, ByteBuffer buffer);

    /** Decodes decoderContext's data from its start. */
    public final Metadata decode(DecoderContext decoderContext) {
        ByteBuffer buffer = decoderContext.data;
        return buffer == null ? null : decode(decoderContext, buffer);
    }
}
