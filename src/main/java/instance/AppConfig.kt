package instance

/**
 * Identifies an SDK instance: its workspace id, without the "_DEBUG" suffix a test environment
 * adds, and whether it runs against the test environment.
 */
class AppConfig(@JvmField val instanceId: String, val isDebug: Boolean) {
    /** The name several callers read the instance id by. */
    @JvmField
    val appId: String = instanceId

    /** False while the account is suspended. */
    @Volatile
    var isAccountEnabled: Boolean = true

    private val syncState = sdk.config.RemoteConfig.SyncState()

    /** The user scope's data sync state. */
    fun getSyncState(): sdk.config.RemoteConfig.SyncState = syncState
}
