package app.common

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.color.adjustAlpha

/**
 * Colour helpers of the messaging cells.
 */
object ComposeHelpers {

    /** The colour with its alpha scaled by factor (0..1). */
    @JvmStatic
    @ColorInt
    fun applyAlpha(factor: Float, @ColorInt color: Int): Int = adjustAlpha(factor, color)

    /** The colour the context's theme gives the attribute, or 0 when the theme has none. */
    @JvmStatic
    @ColorInt
    fun resolveThemeAttribute(context: Context, @AttrRes attribute: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attribute, value, true)) {
            return 0
        }
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
