/*
 * Paints a whole ImageBitmap scaled to the draw area, using the alpha and color filter that
 * Painter's hooks hand in. The source rectangle is fixed at a zero offset and the image's own
 * size, so onDraw varies only the destination size. equals and hashCode compare the image, the
 * source size and the filter quality, but not the alpha or the color filter.
 */
package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(val image: ImageBitmap) : Painter() {

    var drawAlpha: Float

    val filterQuality: FilterQuality = FilterQuality.Low

    val srcSize: IntSize

    var drawColorFilter: ColorFilter? = null

    val intrinsicSize: IntSize

    init {
        val h = IntSize(image.width, image.height)
        srcSize = h
        val w = IntOffset.Zero.x
        val e = IntOffset.Zero.y
        // These checks compare a zero offset and the image's full size against the image itself,
        // so they fail only when the image reports a negative width or height.
        require(w >= 0 && e >= 0) { "Failed requirement." }
        val x = h.width
        require(x >= 0) { "Failed requirement." }
        val y = h.height
        require(y >= 0) { "Failed requirement." }
        require(x <= image.width && y <= image.height) { "Failed requirement." }
        intrinsicSize = h
        // The painter starts opaque, so drawing before any applyAlpha shows the image fully.
        drawAlpha = 1.0f
    }

    override fun applyAlpha(alpha: Float) {
        this.drawAlpha = alpha
    }

    override fun applyColorFilter(colorFilter: ColorFilter?) {
        drawColorFilter = colorFilter
    }

    override fun intrinsicSize(): Size {
        return intrinsicSize.toSize()
    }

    override fun onDraw(scope: DrawScope) {
        // The scope size is rounded to whole pixels, so 100.4 by 50.6 becomes 100 by 51, and the
        // image is stretched to that.
        val dstSize = IntSize(Math.round(scope.size.width), Math.round(scope.size.height))
        scope.drawImage(image = image,
            srcOffset = IntOffset.Zero,
            srcSize = srcSize,
            dstSize = dstSize,
            alpha = drawAlpha,
            colorFilter = drawColorFilter,
            filterQuality = filterQuality)
    }

    override fun equals(other: Any?): Boolean = (other === this || (other is BitmapPainter && image == other.image && IntOffset.Zero == IntOffset.Zero && srcSize == other.srcSize && filterQuality == other.filterQuality))

    override fun hashCode(): Int {
        // The IntOffset.Zero term is the same for every instance. This keeps the hash in line with
        // equals, which also compares the zero offset with itself.
        var defaultDstOffset = (image.hashCode() * 31 + IntOffset.Zero.hashCode()) * 31 + srcSize.hashCode()
        defaultDstOffset = defaultDstOffset * 31 + filterQuality.hashCode()
        return defaultDstOffset
    }

    override fun toString(): String {
        // Any FilterQuality value other than the four listed prints as "Unknown".
        val bString = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=${IntOffset.Zero}, srcSize=$srcSize, " + "filterQuality=$bString)"
    }
}
