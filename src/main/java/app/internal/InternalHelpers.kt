package app.internal

import android.content.Context
import app.auth.CampaignSetting
import app.sdk.SdkComponents

object InternalHelpers {
    /** Whether the SDK is enabled for the instance by its config. */
    @JvmStatic
    fun isSdkEnabled(sdkInstance: SdkComponents): Boolean = sdkInstance.remoteConfig.sdkStatus.isEnabled

    /** Whether the instance's account is active. */
    @JvmStatic
    fun isAccountEnabled(sdkInstance: SdkComponents): Boolean = sdkInstance.instanceConfig.isAccountEnabled

    /** The part that reports the instance's init state as user attributes. */
    @JvmStatic
    fun getInitStateReporter(context: Context, sdkInstance: SdkComponents): CampaignSetting = CampaignSetting(sdkInstance)
}
