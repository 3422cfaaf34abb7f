package image

/** Makes the decoders of image tracks; [DEFAULT] decodes with the platform's bitmap decoder. */
class ImageDecoderFactory private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ImageDecoderFactory()
    }
}
