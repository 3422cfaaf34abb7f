package app.sdk2

import app.sdk.SdkComponents
import java.util.concurrent.ConcurrentHashMap

/** The SDK instances that are initialised, by instance id. */
object InstanceRegistry {
    private val instances = ConcurrentHashMap<String, SdkComponents>()

    @JvmStatic
    fun add(sdkInstance: SdkComponents) {
        instances[sdkInstance.instanceConfig.instanceId] = sdkInstance
    }

    @JvmStatic
    fun cacheMap(): Map<String, SdkComponents> = instances
}
