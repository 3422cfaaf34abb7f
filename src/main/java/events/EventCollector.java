package events;

import android.os.SystemClock;
import android.util.SparseArray;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's analytics collector: stamps each playback event with its time and media period and
 * hands it to the listeners; the last stamp of each event kind is kept.
 */
public final class EventCollector {
    /** Told of each event: its stamp, its kind (e.g. 1013, 1017, 1020) and the event itself. */
    public interface Listener {
        void onEvent(EventStamp stamp, int eventKind, Object event);
    }

    /** The player's queue of media periods: the one being read. */
    public static final class PeriodQueue {
        public Object readingPeriod;
    }

    public final PeriodQueue periodQueue = new PeriodQueue();
    public final SparseArray<EventStamp> lastStamps = new SparseArray<>();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventStamp eventTimeFor(MediaPeriodId periodId) {
        return new EventStamp(SystemClock.elapsedRealtime(), periodId);
    }

    /** The stamp for an event of the period being read. */
    public EventStamp readingEventTime() {
        return eventTimeFor((MediaPeriodId) periodQueue.readingPeriod);
    }

    public void sendEvent(EventStamp stamp, int eventKind, Object event) {
        lastStamps.put(eventKind, stamp);
        for (Listener listener : listeners) {
            listener.onEvent(stamp, eventKind, event);
        }
    }
}
