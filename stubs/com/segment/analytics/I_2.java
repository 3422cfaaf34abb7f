// Stands in for an obfuscated name of the Segment analytics library (not served): a map of values
// read from or written to stored JSON (Segment's ValueMap).
package com.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class I_2 extends LinkedHashMap<String, Object> {
    public I_2() {
    }

    public I_2(Map<String, Object> values) {
        super(values);
    }
}
