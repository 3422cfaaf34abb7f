package zendesk.messaging.android.internal.proactivemessaging

import android.util.Log

/**
 * Reports what users do with proactive messages. No analytics end point is wired here (as for the
 * screens' other analytics events), so each report is logged.
 */
class ProactiveMessagingTracker {
    fun track(notificationId: Int, event: ProactiveMessageEvent) {
        Log.d(LOG_TAG, "proactive message $notificationId: $event")
    }

    private companion object {
        const val LOG_TAG = "ProactiveMessaging"
    }
}
