package com.mixpanel.android.norlavo.debug;

/**
 * A check posted to the main thread, told apart by its kind. Kind 29 waits on a task: once the task
 * has no job in hand it clears the waiting thread's flag (status[0]).
 */
public final class a_2 implements Runnable {
    private final int kind;
    private final jobs.Task task;
    private final boolean[] status;

    /** Kind 20: an audio track's release, told to the sink's listener with the track's config. */
    public final com.android.billingclient.api.s_2 listener;
    public final audiosink.AudioTrackConfig config;

    public a_2(int kind, jobs.Task task, boolean[] status) {
        this.kind = kind;
        this.task = task;
        this.status = status;
        this.listener = null;
        this.config = null;
    }

    public a_2(int kind, com.android.billingclient.api.s_2 listener, audiosink.AudioTrackConfig config) {
        this.kind = kind;
        this.task = null;
        this.status = null;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        if (kind == 29 && task.getCurrent() == null) {
            status[0] = false;
        } else if (kind == 20) {
            // The listener keeps the released track's config as its state.
            listener.b = config;
        }
    }
}
