package component

import app.sdk.SdkComponents
import cache.InstanceCache

/** A part of an SDK instance, one per instance id. */
class InstanceComponent(val sdkInstance: SdkComponents) {
    companion object {
        val cache = InstanceCache(2)
    }
}
