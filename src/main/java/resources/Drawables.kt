package resources

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's drawables, loaded for a context's theme. */
object Drawables {
    /** The drawable [id]; a missing one throws [Resources.NotFoundException]. */
    fun get(context: Context, id: Int): Drawable =
        ContextCompat.getDrawable(context, id) ?: throw Resources.NotFoundException("drawable $id")
}
