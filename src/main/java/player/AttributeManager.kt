package player

import android.content.Context
import app.sdk.SdkComponents
import cache.InstanceCache
import java.util.concurrent.ConcurrentHashMap

/**
 * The user attributes an instance has tracked, cached in memory (one manager per instance); a
 * pending holder's states extend it too.
 */
open class AttributeManager {
    @JvmField
    val cache = ConcurrentHashMap<String, Any>()

    fun clear() = cache.clear()

    companion object {
        private val instances = InstanceCache(4)

        @JvmStatic
        fun getInstance(context: Context, sdkInstance: SdkComponents): AttributeManager =
            instances.getOrCreate(sdkInstance.instanceConfig.instanceId) { AttributeManager() } as AttributeManager
    }
}
