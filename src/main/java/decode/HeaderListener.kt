package decode

import android.graphics.ImageDecoder
import encoder.Options

/** Decodes an image at [width] x [height] where both are given (above 0), at its own size otherwise. */
class HeaderListener(private val width: Int, private val height: Int, private val options: Options) :
    ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height)
        }
    }
}
