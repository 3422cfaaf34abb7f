package app.events

import com.moengage.plugin.base.internal.model.events.EventType
import events.PluginEvent

/** A plugin event that carries nothing beyond its [eventType]. */
class GeneralEvent(eventType: EventType) : PluginEvent(eventType) {
    override fun toString(): String = "GeneralEvent(eventType=$eventType)"
}

/** The user's logout finished. */
class LogoutCompleteEvent(eventType: EventType) : PluginEvent(eventType) {
    override fun toString(): String = "LogoutCompleteEvent(eventType=$eventType)"
}
