package cleanup

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents

/**
 * Drops an SDK instance's cached in-app display parts, so that the next use builds them anew. The
 * session's campaign state and delivery logger stay: the app background marks and uploads them next.
 */
object InAppCacheCleaner {
    fun clear(context: Context, sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "InApp_InAppCacheCleaner clear() : ${sdkInstance.instanceConfig.instanceId}" }
        InAppInstanceRegistry.displayManager.remove(sdkInstance.instanceConfig.instanceId)
        InAppInstanceRegistry.campaignCache.remove(sdkInstance.instanceConfig.instanceId)
    }
}
