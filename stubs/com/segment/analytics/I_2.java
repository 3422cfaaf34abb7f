// Stands in for an obfuscated name of the Segment analytics library (not served): a map of values
// read from or written to stored JSON (Segment's ValueMap); d reads a string, a a boolean.
package com.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class I_2 extends LinkedHashMap<String, Object> {
    public I_2() {
    }

    public I_2(Map<String, Object> values) {
        super(values);
    }

    public String d(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean a(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : value == null ? defaultValue : Boolean.parseBoolean(String.valueOf(value));
    }
}
