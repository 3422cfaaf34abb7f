// Stands in for the firebase_core Flutter plugin (no registry serves it or Firebase core): an app
// initialised under a name keeps its options; the task ends with them.
package io.flutter.plugins.firebase.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlutterFirebaseCorePlugin {
    public final Map<String, CoreFirebaseOptions> apps = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static void c(Context context, CoreFirebaseOptions options, String appName, TaskCompletionSource<?> task,
            FlutterFirebaseCorePlugin plugin) {
        plugin.apps.put(appName, options);
        ((TaskCompletionSource<Object>) task).setResult(options);
    }
}
