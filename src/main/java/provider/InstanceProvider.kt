package provider

import android.content.Context
import app.sdk.SdkComponents
import cache.InstanceCache

/** Each instance's tracker of the integrations' data that goes with the next batch. */
object InstanceProvider {
    private val trackers = InstanceCache(9)

    @JvmStatic
    fun getIntegrationTracker(context: Context, sdkInstance: SdkComponents): IntegrationTracker =
        trackers.getOrCreate(sdkInstance.instanceConfig.instanceId) { IntegrationTracker(context, sdkInstance) } as IntegrationTracker

    /** The integrations' data ([pendingData]) and whether it changed since it was last stored ([isDirty]). */
    class IntegrationTracker(@JvmField val context: Context, @JvmField val sdkInstance: SdkComponents) {
        @JvmField
        val pendingData: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

        @Volatile
        @JvmField
        var isDirty = false
    }
}
