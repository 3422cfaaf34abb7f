/*
 * Runnable that, while the host has an event pending, sends pendingEvent to the sink if one is
 * set, clears the flag even when no sink exists, and reschedules itself on the host's handler.
 */
package app.events;

import io.flutter.plugin.common.EventChannel;

public final class EventPoster implements Runnable {
    public final EventHost host;

    public EventPoster(EventHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        EventHost current = this.host;
        if (current.hasPendingEvent) {
            EventChannel.EventSink eventSink = current.eventSink;
            if (eventSink != null) {
                eventSink.success(current.pendingEvent);
            }
            current.hasPendingEvent = false;
        }
        // Re-posts itself every second to flush the latest value to the sink.
        current.handler.postDelayed(this, 1000L);
    }
}
