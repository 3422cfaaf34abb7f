package image

/** Renders image tracks with decoders from [decoderFactory]. */
class ImageRenderer(val decoderFactory: ImageDecoderFactory) : androidx.media3.exoplayer.d_2
