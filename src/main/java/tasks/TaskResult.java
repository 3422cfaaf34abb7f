package tasks;

import app.bridge.MultiHolder;

/**
 * What a queued task gave: its id (null when it was never indexed), the action run before the result
 * is stored, and a holder whose value is the task's {@link TaskState}.
 */
public final class TaskResult {
    public final Object id;
    public final Runnable action;
    public final MultiHolder holder;

    public TaskResult(Object id, Runnable action, MultiHolder holder) {
        this.id = id;
        this.action = action;
        this.holder = holder;
    }

    public Object getId() {
        return id;
    }
}
