package inputs;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/** The input buffer that a metadata decoder reads (ExoPlayer's DecoderInputBuffer). */
public final class DecoderContext extends DecoderInputBuffer {
    public DecoderContext() {
        super(BUFFER_REPLACEMENT_MODE_NORMAL);
    }
}
