package notification

import org.json.JSONObject

/** A notification's button: its id, its label and the action it runs (none: no button). */
class NotificationAction(@JvmField val actionId: String, @JvmField val title: String, @JvmField val actionData: JSONObject?)
