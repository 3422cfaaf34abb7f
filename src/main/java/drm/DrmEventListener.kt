package drm

/** A listener to a media source's DRM session events (ExoPlayer 2's DrmSessionEventListener). */
typealias DrmEventListener = com.google.android.exoplayer2.drm.DrmSessionEventListener
