// Stands in for an obfuscated name in the billing library's namespace (the library is not served
// here) that the SDK uses as the properties of a tracked event: a(value, key) adds an attribute,
// f holds them in order, g the attribute paths to keep nested, and b() the time the properties
// were made.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class N_2 {
    public final Map<String, Object> f = new LinkedHashMap<>();
    /** The same attributes, as date-time attributes are put into them. */
    public final Map<String, Object> d = f;
    public final List<String> g = new ArrayList<>();
    private final long time = System.currentTimeMillis();
    /** Whether the event counts as the user's interaction with the app. */
    public boolean a = true;

    /** Adds the attribute [key] with [value]; a blank key is ignored. */
    public N_2 a(Object value, String key) {
        if (key != null && !key.trim().isEmpty()) {
            f.put(key, value);
        }
        return this;
    }

    public long b() {
        return time;
    }

    @Override
    public String toString() {
        return "Properties(attributes=" + f + ")";
    }
}
