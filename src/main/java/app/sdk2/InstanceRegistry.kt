package app.sdk2

import app.sdk.SdkComponents

/**
 * The SDK instances of the process, keyed by instance id. The first instance added becomes the
 * default one; addInstance refuses a second instance with the same id.
 */
object InstanceRegistry {
    val lock = Any()

    @get:JvmName("instanceMap")
    val instances = LinkedHashMap<String, SdkComponents>()

    @Volatile
    var defaultInstance: SdkComponents? = null

    /** A copy of the instances, keyed by instance id. */
    fun getAllInstances(): Map<String, SdkComponents> = synchronized(lock) { LinkedHashMap(instances) }

    /** Another name callers use for [getAllInstances]. */
    @JvmStatic
    fun getInstances(): Map<String, SdkComponents> = getAllInstances()

    /** Another name callers use for [getAllInstances]. */
    fun cacheMap(): Map<String, SdkComponents> = getAllInstances()

    /** The instance registered under [instanceId]; null for a null or unknown id. */
    fun getInstance(instanceId: String?): SdkComponents? = synchronized(lock) { instances[instanceId] }

    /** The instance registered under [instanceId]; the default instance for a null id. */
    fun getInstanceOrDefault(instanceId: String?): SdkComponents? =
        if (instanceId == null) defaultInstance else getInstance(instanceId)

    /** Registers [sdkInstance]; false when an instance with its id is already registered. */
    fun addInstance(sdkInstance: SdkComponents): Boolean = synchronized(lock) {
        val instanceId = sdkInstance.instanceConfig.instanceId
        if (instances.containsKey(instanceId)) return false
        instances[instanceId] = sdkInstance
        if (defaultInstance == null) defaultInstance = sdkInstance
        true
    }
}
