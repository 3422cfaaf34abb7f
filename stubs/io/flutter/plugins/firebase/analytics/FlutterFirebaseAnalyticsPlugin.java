// Stands in for the Firebase Analytics Flutter plugin (no registry serves it; an analytics
// service is not rebuilt): p() keeps a user property, v() the user id, and completes the task.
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

    /** The user id the app set; v keeps it and completes the task. */
    public String userId;

    @SuppressWarnings("unchecked")
    public static void v(FlutterFirebaseAnalyticsPlugin plugin, String id, TaskCompletionSource<?> task) {
        plugin.userId = id;
        ((TaskCompletionSource<Object>) task).setResult(null);
    }
}
