package platform

import android.content.res.Resources

/** Opens a resource's data by its id, with the theme it is styled by. */
interface EnvironmentInfoProvider {
    fun loadResource(id: Int, theme: Resources.Theme?, resources: Resources): Any
}
