package notification

import org.json.JSONObject

/** One action button of a push notification; one without [actionData] gets no button. */
class NotificationAction(
    @JvmField val actionId: String,
    @JvmField val title: String,
    @JvmField val actionData: JSONObject?,
)
