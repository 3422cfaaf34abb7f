package tasks;

/** The state of a finished task: a retained one stays registered under its id in its queue. */
public final class TaskState {
    private final boolean retained;

    public TaskState(boolean retained) {
        this.retained = retained;
    }

    public boolean isRetained() {
        return retained;
    }
}
