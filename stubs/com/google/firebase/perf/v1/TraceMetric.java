// Stands in for Firebase Performance's trace message (no registry serves Firebase Performance):
// its builder, a type only.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    private TraceMetric() {
    }

    public static final class Builder {
    }
}
