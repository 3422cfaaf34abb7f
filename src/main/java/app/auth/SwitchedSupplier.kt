package app.auth

import android.content.Context
import android.os.Bundle
import app.tasks2.InstanceCaches
import app.tasks2.PushNotificationHandler
import app.user2.UserApi
import com.android.billingclient.api.N_2
import storage.CampaignData
import storage.SilentCampaignPayload

/**
 * A push campaign's step run in the background for a push handler ([first]; [second] the context,
 * [third] the campaign): kind 3 tells the instance's push listener that a campaign to show was received, kind 2 tracks that a campaign
 * the app handles itself was handed to it. Kind 0 is the log line of a JWT token being staged by a
 * session controller ([first]) for a user ([second]); the token ([third]) is not written out.
 */
class SwitchedSupplier(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            return "Core_SessionController: token staged for user $second"
        }
        val handler = first as PushNotificationHandler
        val context = second as Context
        val campaign = third
        val sdkInstance = handler.sdkInstance
        if (kind != 2) {
            // The received event itself is tracked once the notification is posted (TaskRunnable kind 1).
            InstanceCaches.getController(sdkInstance).messageListener.onNotificationReceived(context, (campaign as CampaignData).payload)
            return Unit
        }
        val campaignId = (campaign as SilentCampaignPayload).campaignId
        UserApi.trackEvent(context, "NOTIFICATION_SELF_HANDLED_MOE", N_2().a(campaignId, "gcm_campaign_id"), sdkInstance.instanceConfig.appId)
        return Unit
    }
}
