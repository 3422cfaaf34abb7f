// Stands in for the firebase_core Flutter plugin (no registry serves it or Firebase core): an app
// initialised under a name keeps its options; the task ends with them. An app's plugin constants
// are the options kept under its name.
package io.flutter.plugins.firebase.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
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

    public static void f(FirebaseApp app, TaskCompletionSource<Map<String, Object>> task, FlutterFirebaseCorePlugin plugin) {
        Map<String, Object> constants = new HashMap<>();
        CoreFirebaseOptions options = plugin.apps.get(app.getName());
        if (options != null) {
            constants.put(app.getName(), options);
        }
        task.setResult(constants);
    }
}
