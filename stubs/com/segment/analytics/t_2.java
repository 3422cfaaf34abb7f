// Stands in for an obfuscated name of the Segment analytics library (no registry serves it): an
// operation (a payload) to run on the client's integrations.
package com.segment.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class t_2 {
    public final Map<String, Object> integrations;
    public final Object payload;
    /** The integrations the operation reached, by key. */
    public final List<String> reached = new ArrayList<>();

    public t_2(Map<String, Object> integrations, Object payload) {
        this.integrations = integrations;
        this.payload = payload;
    }

    public void run() {
        reached.addAll(integrations.keySet());
    }
}
