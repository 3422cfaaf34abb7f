// Stands in for Firebase Performance's device cache (no registry serves Firebase Performance): a()
// opens the preferences it caches config values in, once a context is known.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCacheManager {
    public SharedPreferences preferences;

    public static void a(DeviceCacheManager cache, Context context) {
        if (cache.preferences == null && context != null) {
            cache.preferences = context.getSharedPreferences("perf_device_cache", Context.MODE_PRIVATE);
        }
    }
}
