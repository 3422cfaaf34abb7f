package legacy;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerImplAdapter;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

import tracking.PeriodQueueTracker;

/**
 * An ExoPlayer 2 player's analytics collector: the player it reports on, the queue of its media
 * periods, and the listeners that hear its DRM errors.
 */
public class LegacyEventCollector {
    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();
    public final CopyOnWriteArrayList<DrmSessionEventListener> listeners = new CopyOnWriteArrayList<>();
    public ExoPlayerImplAdapter legacyPlayer;

    /** Tells the listeners that the DRM session manager failed for a window (null: unknown) and period. */
    public void reportError(Integer windowIndex, MediaSource.MediaPeriodId periodId, Exception error) {
        int index = windowIndex == null ? C.INDEX_UNSET : windowIndex;
        for (DrmSessionEventListener listener : listeners) {
            listener.onDrmSessionManagerError(index, periodId, error);
        }
    }
}
