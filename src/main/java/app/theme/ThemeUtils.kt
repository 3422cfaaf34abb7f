package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** Reads attributes of a context's theme. */
object ThemeUtils {
    /** The attribute's value in the theme, or null where the theme doesn't set it. */
    @JvmStatic
    fun resolveAttribute(context: Context, @AttrRes attributeResId: Int): TypedValue? {
        val typedValue = TypedValue()
        return if (context.theme.resolveAttribute(attributeResId, typedValue, true)) typedValue else null
    }

    /** The attribute's value in the theme; throws naming [component] where the theme doesn't set it. */
    @JvmStatic
    fun resolveRequiredAttribute(context: Context, @AttrRes attributeResId: Int, component: String?): TypedValue =
        resolveAttribute(context, attributeResId) ?: throw IllegalArgumentException(
            "$component requires a value for the ${context.resources.getResourceName(attributeResId)} attribute to be set in your app theme.",
        )
}
