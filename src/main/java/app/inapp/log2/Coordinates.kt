package app.inapp.log2

import app.sdk.SdkComponents
import cache.InstanceCache
import inapp.state.InAppState

/** The in-app state cache under the name the evaluator's log lines use; it hands on to [InAppInstanceRegistry]. */
object Coordinates {
    /** The cache that holds each instance's [InAppState]. */
    @JvmField
    val instanceCache: InstanceCache = InAppInstanceRegistry.activityState

    /** The instance's in-app state, with its scheduled delayed campaigns. */
    @JvmStatic
    fun getCacheForInstance(sdkInstance: SdkComponents): InAppState = InAppInstanceRegistry.getCampaignState(sdkInstance)
}
