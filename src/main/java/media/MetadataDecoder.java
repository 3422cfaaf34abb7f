package media;

/**
 * Called when a recording that held the audio focus is released. Nothing in the tree sets that
 * flag, and no caller shows what is given up beyond the recording's path: it is a type here.
 */
public final class MetadataDecoder {
    private MetadataDecoder() {
    }

    public static void discard(String source) {
    }
}
