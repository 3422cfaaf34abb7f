// Stands in for Firebase Performance's transport (no registry serves Firebase Performance, and its
// servers can't be had): f, c and d queue a gauge, trace or network metric with the app state it
// was taken in, as the next upload would send them.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public class TransportManager {
    public final List<Object[]> pending = new ArrayList<>();

    private static void queue(TransportManager manager, Object metric, ApplicationProcessState state) {
        synchronized (manager.pending) {
            manager.pending.add(new Object[] {metric, state});
        }
    }

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        queue(manager, metric, state);
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        queue(manager, metric, state);
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        queue(manager, metric, state);
    }
}
