package drawables

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Loads drawables by resource id. */
object AppState2 {
    /**
     * The drawable [id] from [targetContext]'s resources, styled by [theme] (or by
     * [ourContext]'s theme when none is given).
     */
    @JvmStatic
    fun getDrawable(ourContext: Context?, targetContext: Context?, id: Int, theme: Resources.Theme?): Drawable? {
        val context = targetContext ?: ourContext ?: return null
        return ResourcesCompat.getDrawable(context.resources, id, theme ?: ourContext?.theme)
    }
}
