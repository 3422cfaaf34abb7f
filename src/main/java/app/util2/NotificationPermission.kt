package app.util2

import android.os.Build

/** Whether posting a notification needs the runtime permission: Android 13 (API 33) and later. */
val SdkUtils.requiresNotificationPermission: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
