package app.pushevents

import com.moengage.plugin.base.internal.model.events.EventType
import events.PluginEvent

/** A push token was issued: [pushToken]. */
class PushTokenEvent(eventType: EventType, val pushToken: pushtoken.PushToken) : PluginEvent(eventType) {
    override fun toString(): String = "PushTokenEvent(eventType=$eventType, pushToken=$pushToken)"
}

/** The user answered the notification permission request. */
typealias PermissionEvent = app.holder.PushPermissionEvent

/** A push notification was clicked. */
typealias PushEvent = models.PushEvent
