// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the default
// DRM session manager as its session references use it: how often it was prepared (n), the playback
// looper (r), the references it holds (l), and f, which acquires a session for a format.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.B_2;

import java.util.LinkedHashSet;
import java.util.Set;

public class b_2 {
    public int n;
    public Looper r;
    public final Set<Object> l = new LinkedHashSet<>();

    /**
     * Acquires a session for the format; null when the format needs none (this manager plays clear
     * content only).
     */
    public Object f(Looper playbackLooper, Object eventDispatcher, B_2 format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return null;
    }
}
