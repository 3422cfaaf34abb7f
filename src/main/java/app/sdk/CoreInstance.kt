package app.sdk

/** The app's own version, as the SDK reports it. */
data class CoreInstance(val versionName: String, val versionCode: Int)
