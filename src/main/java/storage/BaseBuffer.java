package storage;

import androidx.media3.decoder.DecoderInputBuffer;

/** A decoder's input buffer (media3's DecoderInputBuffer); size is its buffer replacement mode. */
public class BaseBuffer extends DecoderInputBuffer {
    public BaseBuffer(int size) {
        super(size);
    }
}
