package app.deviceadd

import app.sdk.SdkComponents

/** Registers this device with the SDK backend for the instance; [deviceAddCall] is the call in flight. */
class CoreModuleInfo(@JvmField val sdkInstance: SdkComponents) {
    @JvmField
    @Volatile
    var deviceAddCall: Any? = null

    /** Forgets the registration in flight, so the next device add starts anew (after the user's data was deleted). */
    fun reset(@Suppress("UNUSED_PARAMETER") context: android.content.Context) {
        deviceAddCall = null
    }
}
