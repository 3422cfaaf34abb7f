// Stand-in for the Flutter engine's messenger (the engine can't be had here): messages travel
// in process as objects, from the Dart side (the start command) to a channel's handler and back.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Takes one message sent on a channel; the reply answers the sender. */
    interface MessageHandler {
        void onMessage(Object message, MethodChannel.Result reply);
    }

    void setMessageHandler(String channel, MessageHandler handler);

    /** Sends a message from native code to the Dart side; reply may be null. */
    void send(String channel, Object message, MethodChannel.Result reply);
}
