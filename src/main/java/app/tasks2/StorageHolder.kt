package app.tasks2

import android.content.Context
import android.os.Bundle
import app.sdk.SdkComponents
import app.user2.UserApi
import com.android.billingclient.api.N_2

/** Handles what a push brings back to the app: a notification's click, told by its extras. */
class StorageHolder(@JvmField val sdkInstance: SdkComponents, private val kind: Short) {
    /** Tracks the click of the notification whose payload [extras] the opened intent carries. */
    fun onNotificationExtras(context: Context, extras: Bundle) {
        val campaignId = extras.getString("gcm_campaign_id") ?: return
        sdkInstance.logger.log { "PushBase_StorageHolder onNotificationExtras() : click of $campaignId" }
        UserApi.trackEvent(
            context,
            "NOTIFICATION_CLICKED_MOE",
            N_2().a(campaignId, "gcm_campaign_id"),
            sdkInstance.instanceConfig.appId,
        )
    }
}
