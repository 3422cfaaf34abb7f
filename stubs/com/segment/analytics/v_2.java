// Stands in for an obfuscated name of the Segment analytics library (not served): what hears a
// payload to run on the client's integrations (b).
package com.segment.analytics;

import payloads.AnalyticsPayload;

public interface v_2 {
    void b(AnalyticsPayload payload);
}
