package app.preferences

import app.debug.DebuggerLogConfig
import app.security2.SecurePreferences
import app.transport.MultiRoleHolder
import storage.DataAccessor

/**
 * An SDK instance's storage: its key-value store, its [dataAccessor] (the database) and the
 * database's key-value table ([keyValueTable]).
 */
class PreferenceStore(val keyValueStore: SecurePreferences, val dataAccessor: DataAccessor, val keyValueTable: MultiRoleHolder) {
    val database: DataAccessor get() = dataAccessor
    val preferences: SecurePreferences get() = keyValueStore
    val sharedPreferences: SecurePreferences get() = keyValueStore
    val queryDatabase: DataAccessor get() = dataAccessor
    val dbAdapter: DataAccessor get() = dataAccessor

    /** Values held in memory for this process, read before the stored ones. */
    val cache = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** Whether the user opted out of data tracking (kept under "trackingOptOut"). */
    fun getTrackingState() = TrackingState(keyValueStore.getBoolean("trackingOptOut", false))

    data class TrackingState(val isOptedOut: Boolean)

    /** The user's data preferences, as the settings repository reads them. */
    fun getDevicePreferences() = remote.SettingsRepository(this).getDevicePreferences()

    /** The log settings the SDK debugger stored; disabled with no expiry where none are stored. */
    fun getDebuggerLogConfig() = DebuggerLogConfig(
        keyValueStore.getInt("debugger_log_level", 5),
        keyValueStore.getLong("debugger_log_expiry_time", -1L),
        keyValueStore.getBoolean("debugger_log_enabled", false),
    )

    fun storeDebuggerLogConfig(config: DebuggerLogConfig) {
        keyValueStore.putInt("debugger_log_level", config.level)
        keyValueStore.putLong("debugger_log_expiry_time", config.expiryTime)
        keyValueStore.putBoolean("debugger_log_enabled", config.isEnabled)
    }

    /** Whether logging was switched on for the app and kept (under "enable_logs"). */
    fun isLogStatusEnabled() = keyValueStore.getBoolean("enable_logs", false)
}
