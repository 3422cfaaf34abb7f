package codec

/** A media codec that decodes or encodes through its input and output buffers: media3's adapter. */
typealias CodecAdapter = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
