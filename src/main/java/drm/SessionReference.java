package drm;

/**
 * A reference to a DRM session acquired ahead of playback for a format (Task2 kind 17 acquires it on
 * the playback thread): its manager, the event dispatcher the session reports to, the session once
 * acquired, and whether the reference was released.
 */
public final class SessionReference {
    public final com.google.android.exoplayer2.drm.b_2 manager;
    public final Object eventDispatcher;
    public Object session;
    public boolean released;

    public SessionReference(com.google.android.exoplayer2.drm.b_2 manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
