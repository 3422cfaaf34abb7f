package service

import app.sdk.SdkComponents
import cache.InstanceCache

/** The SDK's services for one instance, made once per instance id. */
class SdkService(val sdkInstance: SdkComponents) {
    companion object {
        @JvmField
        val instances = InstanceCache(8)
    }
}
