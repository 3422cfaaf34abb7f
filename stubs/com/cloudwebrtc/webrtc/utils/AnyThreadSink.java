// Stands in for flutter_webrtc's event sink that can be used from any thread (no registry serves
// the plugin): b() hands an error to the wrapped sink, a() an event.
package com.cloudwebrtc.webrtc.utils;

import io.flutter.plugin.common.EventChannel;

public class AnyThreadSink {
    public final EventChannel.EventSink sink;

    public AnyThreadSink(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    public static void b(AnyThreadSink sink, String code, String message, Object details) {
        sink.sink.error(code, message, details);
    }

    public static void a(AnyThreadSink sink, Object event) {
        sink.sink.success(event);
    }
}
