package app.deviceadd

import app.sdk.SdkComponents

/** Registers this device with the SDK backend for the instance; [deviceAddCall] is the call in flight. */
class CoreModuleInfo(@JvmField val sdkInstance: SdkComponents) {
    @JvmField
    @Volatile
    var deviceAddCall: Any? = null
}
