package drm

import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import java.util.UUID

/** Sends a DRM session's provisioning and key requests to their servers and gives the responses. */
interface DrmCallback {
    @Throws(MediaDrmCallbackException::class)
    fun executeProvisionRequest(request: ProvisionPayload): ByteArray

    @Throws(MediaDrmCallbackException::class)
    fun executeKeyRequest(uuid: UUID, q_: KeyPayload): ByteArray
}
