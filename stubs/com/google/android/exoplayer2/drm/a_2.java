// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a DRM
// session (DrmSession) that its holder releases through b(eventDispatcher), null when no events
// are to be sent. It hands on to the served session that it wraps.
package com.google.android.exoplayer2.drm;

public final class a_2 {
    public final DrmSession session;

    public a_2(DrmSession session) {
        this.session = session;
    }

    public void b(@androidx.annotation.Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        session.release(eventDispatcher);
    }
}
