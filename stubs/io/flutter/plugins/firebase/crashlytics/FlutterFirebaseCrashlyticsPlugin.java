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

    /** The plugin's start-up step on the app's context: with no crash reporter behind it, nothing to prepare. */
    public static void f(android.content.Context context) {
    }

    /** Hands [value] to the Dart side through the plugin's event sink. */
    public static void d(EventChannel.EventSink sink, String value) {
        sink.success(value);
    }

    /** Whether crash reports are collected; m answers it for an app as the plugin's constants. */
    public boolean collectionEnabled = true;

    @SuppressWarnings("unchecked")
    public static void m(com.google.firebase.FirebaseApp app, FlutterFirebaseCrashlyticsPlugin plugin, com.google.android.gms.tasks.TaskCompletionSource<?> task) {
        Map<String, Object> constants = new LinkedHashMap<>();
        constants.put("isCrashlyticsCollectionEnabled", plugin.collectionEnabled);
        ((com.google.android.gms.tasks.TaskCompletionSource<Object>) task).setResult(constants);
    }
}
