// Stands in for Firebase Performance's gauge message (no registry serves Firebase Performance): a
// type only.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
