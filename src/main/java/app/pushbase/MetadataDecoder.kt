package app.pushbase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.sdk.SdkComponents
import app.user2.UserApi
import com.android.billingclient.api.N_2
import com.moengage.pushbase.activities.PushTracker
import storage.CampaignData
import storage.SilentCampaignPayload
import storage.StoredCache

/** Reads a push payload into a campaign and posts, tags, cancels and tracks its notification. */
object MetadataDecoder {
    /** The id every SDK notification is posted under; its tag tells them apart. */
    const val NOTIFICATION_ID = 17987

    /** A campaign the app handles itself ("moe_self_handled") or one to show. */
    @JvmStatic
    fun decodeCampaign(bundle: Bundle, sdkInstance: SdkComponents): StoredCache =
        if (bundle.getString("moe_self_handled").toBoolean()) SilentCampaignPayload(bundle) else CampaignData(bundle)

    /** The tag a campaign's notification is posted under: its notification id, else its campaign id. */
    @JvmStatic
    fun createNotificationTag(campaignId: String, notificationId: String?): String =
        if (notificationId.isNullOrBlank()) campaignId else notificationId

    @JvmStatic
    fun notify(context: Context, notification: Notification, tag: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(tag, NOTIFICATION_ID, notification)
    }

    @JvmStatic
    fun cancelNotification(context: Context, id: Int, tag: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(tag, id)
    }

    /** The notification's colour from the push config, when one is set. */
    @JvmStatic
    fun applyBuilderStyle(context: Context, sdkInstance: SdkComponents, builder: n0.m) {
        val color = sdkInstance.initConfig.pushConfig.meta.notificationColor
        if (color != -1) {
            builder.color = ContextCompat.getColor(context, color)
        }
    }

    /** An action button's intent: the push tracker with the campaign's payload. */
    @JvmStatic
    fun createActionIntent(context: Context, payload: Bundle): Intent =
        Intent(context, PushTracker::class.java)
            .setAction("" + System.currentTimeMillis())
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtras(payload)

    /** Tracks that a campaign was received and shown. */
    @JvmStatic
    fun showNotification(context: Context, sdkInstance: SdkComponents, campaign: CampaignData) =
        track(context, sdkInstance, "NOTIFICATION_RECEIVED_MOE", campaign)

    /** Tracks that a campaign was kept without a notification in the drawer. */
    @JvmStatic
    fun sendDismissedEvent(context: Context, sdkInstance: SdkComponents, campaign: CampaignData) =
        track(context, sdkInstance, "NOTIFICATION_DISMISSED_MOE", campaign)

    private fun track(context: Context, sdkInstance: SdkComponents, event: String, campaign: CampaignData) {
        UserApi.trackEvent(context, event, N_2().a(campaign.campaignId, "gcm_campaign_id"), sdkInstance.instanceConfig.appId)
    }
}
