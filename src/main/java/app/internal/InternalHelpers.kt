package app.internal

import app.sdk.SdkComponents

object InternalHelpers {
    /** Whether the SDK is enabled for the instance by its config. */
    @JvmStatic
    fun isSdkEnabled(sdkInstance: SdkComponents): Boolean = sdkInstance.remoteConfig.sdkStatus.isEnabled

    /** Whether the instance's account is active. */
    @JvmStatic
    fun isAccountEnabled(sdkInstance: SdkComponents): Boolean = sdkInstance.instanceConfig.isAccountEnabled
}
