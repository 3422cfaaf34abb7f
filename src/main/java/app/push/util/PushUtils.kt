package app.push.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

object PushUtils {
    /** True when the app holds the runtime notification permission (API 33 and later). */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
