package app.tasks2

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import app.pushbase.MetadataDecoder
import app.sdkinit.SdkConfig
import app.user2.UserApi
import com.android.billingclient.api.N_2
import config2.PushConfig
import inapp.InAppManager
import notification.NotificationText
import storage.CampaignData
import java.net.URL

// The notification builder's context (an InAppManager over the context, the instance and the
// campaign being shown) and the push config, under the names the notification handler calls.

internal val InAppManager.primary: Context get() = context

internal val InAppManager.content: NotificationText get() = (tertiary as CampaignData).text

/** The campaign's texts as its payload carries them; a missing one is blank. */
internal val CampaignData.text: NotificationText
    get() = NotificationText(payload.getString("gcm_title") ?: "", payload.getString("gcm_alert") ?: "", payload.getString("gcm_subtext") ?: "")

/** Tracks that [campaign]'s notification was shown. */
internal fun MetadataDecoder.showNotification(context: Context, sdkInstance: app.sdk.SdkComponents, campaign: CampaignData) =
    UserApi.trackEvent(context, "NOTIFICATION_RECEIVED_MOE", N_2().a(campaign.campaignId, "gcm_campaign_id"), sdkInstance.instanceConfig.appId)

/** The config the push settings are read from. */
internal fun SdkConfig.getConfig(): SdkConfig = this

internal val PushConfig.smallIcon: Int get() = meta.smallIcon

/** High-priority channels get their notification posted once, with its content, directly. */
internal val PushConfig.isHighPriority: Boolean get() = meta.isDirectPostingForHeadsUpEnabled

/** Grouped notifications get a summary when several may stay in the drawer. */
internal val PushConfig.showSummary: Boolean get() = meta.isMultipleNotificationInDrawerEnabled

/** The app's large icon, when the config sets one and shows it. */
internal fun InAppManager.setLargeIcon(builder: n0.m) {
    val meta = ((secondary as app.sdk.SdkComponents).initConfig.pushConfig).meta
    if (meta.isLargeIconDisplayEnabled && meta.largeIcon != -1) {
        builder.largeIcon = BitmapFactory.decodeResource(context.resources, meta.largeIcon)
    }
}

/** The campaign's text in full under the title (the big text style). */
internal fun InAppManager.applyNotificationContent(builder: n0.m) {
    val text = content
    builder.style = NotificationCompat.BigTextStyle().setBigContentTitle(text.title).bigText(text.text)
}

/** The campaign's image, fetched from its URL, as the big picture style; a failed fetch keeps the text. */
internal fun InAppManager.loadNotificationImage(builder: n0.m) {
    val url = (tertiary as CampaignData).notificationTag ?: return
    try {
        val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: return
        builder.style = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
    } catch (e: Exception) {
        (secondary as app.sdk.SdkComponents).logger.log(1, e) { "PushBase_NotificationBuilder loadNotificationImage() : " }
    }
}

internal fun app.sdk.SdkComponents.getTaskExecutor() = taskExecutor

/** Posting notifications needs the app's runtime permission from Android 13 on. */
internal val app.util2.SdkUtils.requiresNotificationPermission: Boolean
    get() = android.os.Build.VERSION.SDK_INT >= 33
