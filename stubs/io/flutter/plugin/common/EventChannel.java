// Stand-in for the Flutter engine's EventChannel: a "listen" or "cancel" call from the Dart side
// reaches the stream handler; events go back to the Dart side through the messenger as
// ["success", event], ["error", code, message, details] or ["endOfStream"].
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

public final class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        // One sink serves all listens and keeps sending after cancel, unlike the real channel's.
        final EventSink sink = new EventSink() {
            public void success(Object event) {
                messenger.send(name, Arrays.asList("success", event), null);
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
                messenger.send(name, Arrays.asList("error", errorCode, errorMessage, errorDetails), null);
            }

            public void endOfStream() {
                messenger.send(name, Collections.singletonList("endOfStream"), null);
            }
        };
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, sink);
                reply.success(null);
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                reply.success(null);
            } else {
                reply.notImplemented();
            }
        });
    }
}
