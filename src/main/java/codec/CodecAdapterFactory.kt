package codec

/** Makes a [CodecAdapter] for a [CodecConfiguration]: media3's adapter factory. */
typealias CodecAdapterFactory = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory
