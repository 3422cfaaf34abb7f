// Stands in for an obfuscated name of the Segment analytics library (not served): a map of event
// values (Segment's ValueMap); k(value, key) puts a value.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class A_2 extends LinkedHashMap<String, Object> {
    public A_2 k(Object value, String key) {
        put(key, value);
        return this;
    }
}
