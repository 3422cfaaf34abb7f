package remote

import app.preferences.PreferenceStore

/** The instance's settings as its storage keeps them. */
class SettingsRepository(private val storage: PreferenceStore) {
    /** The user's data preferences: whether data tracking is opted out. */
    fun getDevicePreferences() = DevicePreferences(storage.getTrackingState().isOptedOut)

    class DevicePreferences(@JvmField val isOptedOut: Boolean) {
        val isDataTrackingOptedOut: Boolean get() = isOptedOut
    }
}
