package loader;

import seek.SeekIndex;

/**
 * A progressive media period's loader state as its extractor output sets it (Task2's default
 * branch): the seek map, the stream's ICY headers (null: none), duration, whether the stream is live
 * and of known length, the data type it reports, and whether preparation finished.
 */
public final class MediaLoader {
    /** Told of a change of the stream's duration, seekability or liveness once the loader is prepared. */
    public interface Callback {
        void onSourceInfoChanged(long durationUs, boolean isSeekable, boolean isLive);
    }

    /** Told once the loader is prepared. */
    public interface PrepareListener {
        void onPrepared(MediaLoader loader);
    }

    public final Callback callback;
    public final PrepareListener prepareListener;
    public SeekIndex seekIndex;
    public Object headers;
    public long durationUs = -9223372036854775807L;
    public boolean live;
    public boolean lengthKnown;
    public int dataType = 1;
    public boolean prepared;

    public MediaLoader(Callback callback, PrepareListener prepareListener) {
        this.callback = callback;
        this.prepareListener = prepareListener;
    }

    /** Ends preparation once the seek map is known; later changes go to the callback instead. */
    public void finishPrepare() {
        if (prepared || seekIndex == null) {
            return;
        }
        prepared = true;
        prepareListener.onPrepared(this);
    }
}
