// Stand-in for the Flutter engine's DartExecutor: the messenger between native code and the Dart
// side. There is no Dart VM here: the Dart side is whatever receiver is set (the start command),
// and dispatch() is how it calls a channel.
package io.flutter.embedding.engine.dart;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class DartExecutor implements BinaryMessenger {
    /** The Dart side: takes what native code sends on a channel. */
    public interface DartReceiver {
        void receive(String channel, Object message, MethodChannel.Result reply);
    }

    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private volatile DartReceiver receiver;

    public void setDartReceiver(DartReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, MethodChannel.Result reply) {
        DartReceiver current = receiver;
        if (current != null) {
            current.receive(channel, message, reply);
        } else if (reply != null) {
            reply.notImplemented();
        }
    }

    /** Delivers a message from the Dart side; false when no handler listens on the channel. */
    public boolean dispatch(String channel, Object message, MethodChannel.Result reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }
}
