// Stands in for the Firebase Crashlytics Flutter plugin (no registry serves it; a crash-reporting
// service is not rebuilt): its steps run off the main thread record what they were asked (h: a
// custom key, l: an error report) and answer through the given callback; d sends a value to the
// Dart side's event sink.
package io.flutter.plugins.firebase.crashlytics;

import android.os.Handler;

import io.flutter.plugin.common.EventChannel;

import io.flutter.plugins.firebase.crashlytics.generated.RecordErrorRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FlutterFirebaseCrashlyticsPlugin {
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public RecordErrorRequest lastError;

    @SuppressWarnings("unchecked")
    public static void h(String key, String value, Function1<?, ?> callback, FlutterFirebaseCrashlyticsPlugin plugin) {
        plugin.customKeys.put(key, value);
        ((Function1<Object, Object>) callback).invoke(Unit.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public static void l(RecordErrorRequest request, FlutterFirebaseCrashlyticsPlugin plugin, Function1<?, ?> callback, Handler handler) {
        plugin.lastError = request;
        handler.post(() -> ((Function1<Object, Object>) callback).invoke(Unit.INSTANCE));
    }

    /** Hands [value] to the Dart side through the plugin's event sink. */
    public static void d(EventChannel.EventSink sink, String value) {
        sink.success(value);
    }
}
