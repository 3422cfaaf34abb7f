package loader

import android.content.res.Resources

/** Opens a resource by its id as data of [resourceClass], and lets go of data that it opened. */
interface ResourceOpener {
    val resourceClass: Class<*>?

    fun loadDrawable(id: Int, theme: Resources.Theme?, resources: Resources?): Any?

    fun onResourceReady(resource: Any?)
}
