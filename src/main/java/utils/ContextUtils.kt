package utils

import android.content.Context
import android.content.pm.ApplicationInfo

/** Facts about the app read from its context. */
object ContextUtils {
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
