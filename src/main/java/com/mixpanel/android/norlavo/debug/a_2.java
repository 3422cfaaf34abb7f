package com.mixpanel.android.norlavo.debug;

/**
 * A check posted to the main thread, told apart by its kind. Kind 29 waits on a task: once the task
 * has no job in hand it clears the waiting thread's flag (status[0]).
 */
public final class a_2 implements Runnable {
    private final int kind;
    private final jobs.Task task;
    private final boolean[] status;

    public a_2(int kind, jobs.Task task, boolean[] status) {
        this.kind = kind;
        this.task = task;
        this.status = status;
    }

    @Override
    public void run() {
        if (kind == 29 && task.getCurrent() == null) {
            status[0] = false;
        }
    }
}
