// Stand-in for the Flutter engine's MethodChannel: calls from the Dart side reach the handler set
// here through the messenger; invokeMethod sends a call the other way. Made with a codec, each call
// and answer passes through it both ways, as between the engine and Dart; without one they pass as
// they are.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, StandardMethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    private MethodCall roundTrip(MethodCall call) {
        return codec == null ? call : codec.decodeMethodCall(codec.encodeMethodCall(call));
    }

    private Object roundTrip(Object value) {
        return codec == null ? value : codec.decodeEnvelope(codec.encodeSuccessEnvelope(value));
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        // As the engine does, an exception thrown by the handler is answered as an "error" reply.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMethodCall(roundTrip((MethodCall) message), codec == null ? reply : new Result() {
                    public void success(Object result) {
                        reply.success(roundTrip(result));
                    }

                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.error(errorCode, errorMessage, roundTrip(errorDetails));
                    }

                    public void notImplemented() {
                        reply.notImplemented();
                    }
                });
            } catch (RuntimeException e) {
                reply.error("error", e.getMessage(), null);
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, roundTrip(new MethodCall(method, arguments)), callback);
    }
}
