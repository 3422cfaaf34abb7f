// Stands in for the flutter_callkit_incoming plugin (no registry serves it): its event handler,
// which hands a call event's body to the Dart side through its event sink (a).
package com.hiennv.flutter_callkit_incoming;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public final class FlutterCallkitIncomingPlugin {
    private FlutterCallkitIncomingPlugin() {
    }

    public static final class EventCallbackHandler {
        /** The Dart side's sink while it listens, else null. */
        public EventChannel.EventSink sink;

        public static void a(EventCallbackHandler handler, Map<?, ?> body) {
            if (handler.sink != null) {
                handler.sink.success(body);
            }
        }
    }
}
