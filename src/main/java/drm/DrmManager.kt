package drm

/** A DRM session manager (ExoPlayer's, served), under the name these callers use. */
typealias DrmManager = com.google.android.exoplayer2.drm.DrmSessionManager
