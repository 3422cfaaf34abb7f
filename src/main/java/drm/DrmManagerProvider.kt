package drm

import com.google.android.exoplayer2.L_2

/** Gives the DRM manager for a media item. */
fun interface DrmManagerProvider {
    fun getManager(mediaItem: L_2): DrmManager
}
