package app.pushbase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.moengage.pushbase.activities.PushTracker

/**
 * The push module's notification helpers: every notification is posted under one id (17987) with a
 * tag, so a later post under the same tag replaces it and a cancel names the tag.
 */
object MetadataDecoder {
    const val NOTIFICATION_ID = 17987

    /** The tag a campaign is posted under: its notification id when it has one, so a newer
     * campaign with that id replaces the older, else its campaign id. */
    @JvmStatic
    fun createNotificationTag(campaignId: String, notificationId: String?): String =
        if (notificationId == null || notificationId.isBlank()) campaignId else notificationId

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

    /** The intent an action button fires: the click tracker with the campaign's payload; a
     * unique action keeps the buttons' intents apart. */
    @JvmStatic
    fun createActionIntent(context: Context, payload: Bundle): Intent {
        val intent = Intent(context, PushTracker::class.java)
        intent.action = "" + System.nanoTime()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(payload)
        return intent
    }
}
