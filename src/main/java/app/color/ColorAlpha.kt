package app.color

import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * The colour with its alpha scaled by factor (0..1): 0.65 turns an opaque colour 65% opaque.
 */
@ColorInt
fun adjustAlpha(factor: Float, @ColorInt color: Int): Int {
    val alpha = ((color ushr 24) * factor).roundToInt().coerceIn(0, 255)
    return (alpha shl 24) or (color and 0x00FFFFFF)
}
