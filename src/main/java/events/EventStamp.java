package events;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

/** When a playback event happened (elapsed real time, ms) and in which media period (null: none). */
public final class EventStamp {
    public final long realtimeMs;
    public final MediaPeriodId periodId;

    public EventStamp(long realtimeMs, MediaPeriodId periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
