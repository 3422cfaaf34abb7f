// Stands in for Firebase Crashlytics' user metadata (no registry serves Crashlytics): the custom
// keys and rollouts it keeps for the next report (c()); b() replaces the rollouts.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserMetadata {
    public String sessionId;
    public final Map<Object, Object> keys = new LinkedHashMap<>();
    public final List<Object> rollouts = new ArrayList<>();

    public static void c(UserMetadata metadata, String sessionId, Map<?, ?> keys, List<?> rollouts) {
        metadata.sessionId = sessionId;
        metadata.keys.putAll(keys);
        metadata.rollouts.addAll(rollouts);
    }

    public static void b(UserMetadata metadata, List<?> rollouts) {
        metadata.rollouts.clear();
        metadata.rollouts.addAll(rollouts);
    }
}
