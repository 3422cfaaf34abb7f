// Stands in for the Firebase Analytics Flutter plugin (no registry serves it; an analytics
// service is not rebuilt): p() keeps a user property and completes the task.
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterFirebaseAnalyticsPlugin {
    public final Map<String, String> userProperties = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static void p(FlutterFirebaseAnalyticsPlugin plugin, String name, String value, TaskCompletionSource<?> task) {
        plugin.userProperties.put(name, value);
        ((TaskCompletionSource<Object>) task).setResult(null);
    }
}
