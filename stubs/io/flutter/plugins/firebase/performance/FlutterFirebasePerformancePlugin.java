// Stands in for the firebase_performance Flutter plugin (no registry serves it or Performance
// Monitoring): a started trace or HTTP metric is kept, and its handle is the answer.
package io.flutter.plugins.firebase.performance;

import java.util.ArrayList;
import java.util.List;

import perf.PerformanceResult;

public class FlutterFirebasePerformancePlugin {
    public final List<Object> started = new ArrayList<>();

    private static void start(Object metric, PerformanceResult result, FlutterFirebasePerformancePlugin plugin) {
        int handle;
        synchronized (plugin.started) {
            plugin.started.add(metric);
            handle = plugin.started.size() - 1;
        }
        result.success(handle);
    }

    public static void g(String traceName, PerformanceResult result, FlutterFirebasePerformancePlugin plugin) {
        start(traceName, result, plugin);
    }

    public static void e(HttpMetricOptions options, PerformanceResult result, FlutterFirebasePerformancePlugin plugin) {
        start(options, result, plugin);
    }
}
