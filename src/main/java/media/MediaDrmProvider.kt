package media

import java.util.UUID

/** Gives the media DRM for a DRM scheme's UUID. */
fun interface MediaDrmProvider {
    fun acquireMediaDrm(uuid: UUID?): com.google.android.exoplayer2.drm.e_2
}
