package runnables;

import flutter.eventchannel.UiThreadEventStreamHandler;

/** A step posted to the UI thread; kind 1 sends an event through a state stream's sink. */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public UiRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            UiThreadEventStreamHandler handler = (UiThreadEventStreamHandler) target;
            // A stream that nobody listens to drops the event.
            if (handler.eventSink != null) {
                handler.eventSink.success(argument);
            }
        }
    }
}
