package app.init

/** The Android-specific settings of the SDK: whether and how often a missing library is reported. */
object AndroidConfigManager {
    class FeatureStatus(val enabled: Boolean) {
        fun shouldTrack(): Boolean = enabled
    }

    class AndroidConfig(
        val libraryMissingErrorFeatureStatus: FeatureStatus,
        val libraryMissingErrorLoggingCooldown: Long,
    )

    @Volatile
    private var androidConfig = AndroidConfig(FeatureStatus(true), 24 * 60 * 60 * 1000L)

    fun getAndroidConfig(): AndroidConfig = androidConfig
}
