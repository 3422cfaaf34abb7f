package app.preferences

import app.security2.SecurePreferences
import storage.DataAccessor

/** An SDK instance's storage: its key-value store and its [dataAccessor] (the database). */
class PreferenceStore(val keyValueStore: SecurePreferences, val dataAccessor: DataAccessor) {
    val database: DataAccessor get() = dataAccessor
    val preferences: SecurePreferences get() = keyValueStore
    val sharedPreferences: SecurePreferences get() = keyValueStore

    /** Whether the user opted out of data tracking (kept under "trackingOptOut"). */
    fun getTrackingState() = TrackingState(keyValueStore.getBoolean("trackingOptOut", false))

    data class TrackingState(val isOptedOut: Boolean)
}
