package app.cache

/** The app's version name and code. */
data class AppMeta(val versionName: String?, val versionCode: Long)
