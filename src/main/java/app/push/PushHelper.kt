package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** The push module's helper, one per process ([instance], made on first use). */
class PushHelper {
    /** On each app open the default notification channel is made if the app has none yet. */
    fun onAppOpen(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(DEFAULT_CHANNEL, "General", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        const val DEFAULT_CHANNEL = "moe_default_channel"

        @JvmStatic
        var instance: PushHelper? = null
    }
}
