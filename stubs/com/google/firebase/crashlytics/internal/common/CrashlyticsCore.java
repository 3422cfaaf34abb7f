// Stands in for Crashlytics' core (no registry serves Crashlytics; a crash-reporting service is not
// rebuilt): i records a non-fatal error with its custom keys, as they would go with the next report.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    public final List<Throwable> nonFatals = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();

    public static void i(CrashlyticsCore core, Throwable throwable, Map<String, String> keys) {
        synchronized (core) {
            core.customKeys.putAll(keys);
            core.nonFatals.add(throwable);
        }
    }
}
