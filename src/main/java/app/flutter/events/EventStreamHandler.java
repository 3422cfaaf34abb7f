/*
 * Sends plugin events to Dart over an EventChannel. The constructor registers this object as the
 * channel's stream handler, and the sink is held only between onListen and onCancel.
 */
package app.flutter.events;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.x_2;

public final class EventStreamHandler implements EventChannel.StreamHandler {

    public final EventChannel channel;
    public EventChannel.EventSink sink;

    public EventStreamHandler(EventChannel channel) {
        this.channel = channel;
        this.channel.setStreamHandler(this);
    }

    public void sendEvent(String type, HashMap payload) {
        // With no listener the event is dropped rather than queued.
        if (sink == null) {
            return;
        }
        sink.success(x_2.T(payload, new Pair<>("event", type)));
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        sink = eventSink;
    }
}
