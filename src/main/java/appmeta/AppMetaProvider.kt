/*
 * Reads the running app's version name and code from the package manager; when the package is not
 * found, the name is empty and the code is 0.
 */
package appmeta

import android.content.Context
import android.content.pm.PackageManager

/** The app's version, as the package manager gives it. */
object AppMetaProvider {
    class AppMeta(@JvmField val versionName: String, @JvmField val versionCode: Int)

    @JvmStatic
    fun getAppMeta(context: Context): AppMeta = try {
        /**
         * A flags value of 0 asks only for the basic package info.
         */
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        AppMeta(info.versionName ?: "", info.versionCode)
    } catch (e: PackageManager.NameNotFoundException) {
        AppMeta("", 0)
    }
}
