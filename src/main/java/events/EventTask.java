package events;

/** A playback event without data, told apart by its kind (Task2 sends kinds 5 and 10). */
public final class EventTask {
    public final int kind;

    public EventTask(int kind) {
        this.kind = kind;
    }
}
