// Stand-in for the Flutter engine's BasicMessageChannel: each message passes through the codec
// both ways, as it would between the engine and Dart.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    private T roundTrip(T message) {
        return codec.decodeMessage(codec.encodeMessage(message));
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(roundTrip((T) message), answer -> reply.success(roundTrip(answer))));
    }

    public void send(T message) {
        messenger.send(name, roundTrip(message), null);
    }
}
