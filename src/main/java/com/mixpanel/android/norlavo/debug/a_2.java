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

    /** Kind 25: a video nudge whose player failed; the view handler dismisses its layout. */
    private final inapp.nudge.InAppViewHolder holder;
    private final android.widget.RelativeLayout layout;

    /**
     * Kinds 21 and 22: a DNS resolution's result (21) or the IOException it failed with (22), told on
     * the resolver's context to the listener of the resolution task (that task's public argument
     * field; app.grpc.DeferredTask, which is built after this class, so it is read by name).
     */
    private final Runnable resolution;
    private final Object outcome;

    public a_2(int kind, Runnable resolution, Object outcome) {
        this.kind = kind;
        this.task = null;
        this.status = null;
        this.listener = null;
        this.config = null;
        this.holder = null;
        this.layout = null;
        this.resolution = resolution;
        this.outcome = outcome;
    }

    public a_2(int kind, jobs.Task task, boolean[] status) {
        this.kind = kind;
        this.task = task;
        this.status = status;
        this.listener = null;
        this.config = null;
        this.holder = null;
        this.layout = null;
        this.resolution = null;
        this.outcome = null;
    }

    public a_2(int kind, inapp.nudge.InAppViewHolder holder, android.widget.RelativeLayout layout) {
        this.kind = kind;
        this.task = null;
        this.status = null;
        this.listener = null;
        this.config = null;
        this.holder = holder;
        this.layout = layout;
        this.resolution = null;
        this.outcome = null;
    }

    public a_2(int kind, com.android.billingclient.api.s_2 listener, audiosink.AudioTrackConfig config) {
        this.kind = kind;
        this.task = null;
        this.status = null;
        this.listener = listener;
        this.config = config;
        this.holder = null;
        this.layout = null;
        this.resolution = null;
        this.outcome = null;
    }

    @Override
    public void run() {
        if (kind == 29 && task.getCurrent() == null) {
            status[0] = false;
        } else if (kind == 20) {
            // The listener keeps the released track's config as its state.
            listener.b = config;
        } else if (kind == 25) {
            dismissVideoNudge();
        } else if (kind == 21 || kind == 22) {
            deliverResolution();
        }
    }

    /** Dismisses the failed video nudge's layout through its SDK instance's view handler, on the main thread. */
    private void dismissVideoNudge() {
        final inapp.nudge.InAppViewHolder holder = this.holder;
        final android.widget.RelativeLayout layout = this.layout;
        final logger.Logger2 log = holder.viewConfig.sdkComponents.getDataController();
        logger.Logger2.a(log, 0, null, new inapp.nudge.VideoWidgetLogMessage(holder, 5), 7);
        layout.post(() -> {
            try {
                inapp.state.ViewHandlerStepsKt.dismissInApp(app.inapp.log2.InstanceCache.INSTANCE.controllerFor(holder.viewConfig.sdkComponents).getViewHandler(),
                        (android.app.Activity) layout.getContext(), layout, holder.viewConfig.campaign);
                logger.Logger2.a(log, 0, null, new inapp.nudge.VideoWidgetLogMessage(holder, 7), 7);
            } catch (Throwable t) {
                logger.Logger2.a(log, 1, t, new inapp.nudge.VideoWidgetLogMessage(holder, 8), 4);
            }
        });
    }

    private void deliverResolution() {
        jc.f_2 resolutionListener;
        try {
            resolutionListener = (jc.f_2) resolution.getClass().getField("argument").get(resolution);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (kind == 21) {
            resolutionListener.onResult((jc.j0_2) outcome);
        } else {
            resolutionListener.onError(jc.o0_2.n.g("Unable to resolve host").f((Throwable) outcome));
        }
    }
}
