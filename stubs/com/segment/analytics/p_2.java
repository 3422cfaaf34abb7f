// Stands in for an obfuscated name of the Segment analytics library (no registry serves it): the
// loading of the device id on its own executor (a), kept in SharedPreferences (c); waiters wait on
// the latch (d) until an id is set (b).
package com.segment.analytics;

import android.content.SharedPreferences;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class p_2 {
    public final ExecutorService a;
    public final SharedPreferences c;
    public final CountDownLatch d = new CountDownLatch(1);
    public volatile String deviceId;

    public p_2(ExecutorService executor, SharedPreferences preferences) {
        this.a = executor;
        this.c = preferences;
    }

    public void b(String id) {
        this.deviceId = id;
    }
}
