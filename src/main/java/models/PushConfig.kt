package models

/**
 * The plugin's push settings: whether a notification clicked while the app is in the foreground
 * goes to the Dart side instead of being redirected, and how often push permission was requested.
 */
class PushConfig(
    @JvmField val notificationClickFromForegroundEnabled: Boolean,
    @JvmField val pushPermissionRequestCount: Int,
)
