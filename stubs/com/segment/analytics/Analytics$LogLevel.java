// Stands in for the Segment analytics library's log levels (no registry serves it), under the
// binary name the code imports.
package com.segment.analytics;

public enum Analytics$LogLevel {
    NONE,
    VERBOSE
}
