package seek;

import androidx.media3.extractor.SeekMap;

/** A seek map of a stream that can't seek, of the given duration (media3's {@link SeekMap.Unseekable}). */
public final class UnseekableIndex extends SeekMap.Unseekable implements SeekIndex {
    public UnseekableIndex(long durationUs) {
        super(durationUs);
    }
}
