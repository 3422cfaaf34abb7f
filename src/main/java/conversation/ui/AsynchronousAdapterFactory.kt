package conversation.ui

import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

/**
 * Makes codec adapters for tracks of [trackType] that run their codec's callbacks on threads of
 * their own (media3's asynchronous adapter).
 */
class AsynchronousAdapterFactory(val trackType: Int) : MediaCodecAdapter.Factory {
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter =
        DefaultMediaCodecAdapterFactory().forceEnableAsynchronous().createAdapter(configuration)
}
