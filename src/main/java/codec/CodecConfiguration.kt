package codec

/** What a codec is made for: its codec info, media format, surface and crypto (media3's). */
typealias CodecConfiguration = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration
