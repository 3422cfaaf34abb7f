package codec

import android.media.MediaCodecInfo

/** The device's media codecs, and which features each supports. */
interface CodecListProvider {
    fun getCodecCount(): Int

    fun getCodecInfo(index: Int): MediaCodecInfo

    fun isSecurePlaybackSupported(name: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun isFormatSupported(name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
