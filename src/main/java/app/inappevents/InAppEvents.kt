package app.inappevents

import com.moengage.plugin.base.internal.model.events.EventType
import events.PluginEvent

/** A self-handled in-app is ready for the app to show: its [campaign]. */
class InAppSelfHandledEvent(eventType: EventType, val campaign: Any?) : PluginEvent(eventType) {
    override fun toString(): String = "InAppSelfHandledEvent(eventType=$eventType, campaign=$campaign)"
}

/** The user took an in-app's [action], with its [payload]. */
class InAppActionEvent(eventType: EventType, val action: Any?, val payload: Map<String, Any?>) : PluginEvent(eventType) {
    override fun toString(): String = "InAppActionEvent(eventType=$eventType, action=$action, payload=$payload)"
}
