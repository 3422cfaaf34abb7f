// Stands in for flutter_webrtc's method-channel result that can be answered from any thread (no
// registry serves the plugin): a() hands an error to the wrapped result, b() a success.
package com.cloudwebrtc.webrtc.utils;

import io.flutter.plugin.common.MethodChannel;

public class AnyThreadResult {
    public final MethodChannel.Result result;

    public AnyThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    public static void a(AnyThreadResult result, String code, String message, Object details) {
        result.result.error(code, message, details);
    }

    public static void b(AnyThreadResult result, Object value) {
        result.result.success(value);
    }
}
