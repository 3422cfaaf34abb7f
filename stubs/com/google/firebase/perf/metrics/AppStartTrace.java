// Stands in for Firebase Performance's app start trace (no registry serves Firebase Performance,
// whose servers can't be had): b() keeps each finished trace, which no server receives.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public class AppStartTrace {
    public final List<TraceMetric.Builder> logged = new ArrayList<>();

    public static void b(AppStartTrace trace, TraceMetric.Builder metric) {
        trace.logged.add(metric);
    }
}
