// Stands in for Firebase Remote Config (no registry serves it): one config per app, holding the
// default values set on it.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    public final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance(String appName) {
        return INSTANCES.computeIfAbsent(appName, name -> new FirebaseRemoteConfig());
    }

    /** Sets the default values; true when that changed them. */
    public synchronized boolean setDefaults(Map<String, Object> values) {
        boolean changed = !defaults.equals(values);
        defaults.clear();
        defaults.putAll(values);
        return changed;
    }
}
