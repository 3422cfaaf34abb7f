package app.auth

import app.sdk.SdkComponents

/** The attributes set for an instance's campaigns: [hasChanges] once one differs from the stored value. */
class CampaignSetting(val sdkInstance: SdkComponents) {
    val attributes = LinkedHashMap<String, String>()

    @Volatile
    var hasChanges = false
}
