package callbacks;

import events.EventStamp;

/** A playback event with its stamp and data, told apart by its kind (Task2 kind 9: a renderer's counters). */
public final class CallbackTask {
    public final int kind;
    public final EventStamp stamp;
    public final Object data;

    public CallbackTask(int kind, EventStamp stamp, Object data) {
        this.kind = kind;
        this.stamp = stamp;
        this.data = data;
    }
}
