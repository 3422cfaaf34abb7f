package config

/** Process-wide switches of the SDK. */
object AppState {
    /** Whether a missing library is reported beside being logged. */
    @JvmField
    var reportMissingLibrary: Boolean = true
}
