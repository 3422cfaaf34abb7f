package cleanup

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents

/** Drops an SDK instance's in-app components, so that the next use builds them anew. */
object InAppCacheCleaner {
    fun clear(context: Context, sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "InApp_InAppCacheCleaner clear() : ${sdkInstance.instanceConfig.instanceId}" }
        InAppInstanceRegistry.clearInstance(sdkInstance.instanceConfig.instanceId)
    }
}
