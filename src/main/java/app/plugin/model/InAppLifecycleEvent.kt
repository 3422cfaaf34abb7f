package app.plugin.model

import app.inapp.data.InAppData
import com.moengage.plugin.base.internal.model.events.EventType
import events.PluginEvent

/** An in-app was shown or closed ([eventType]): the plugin event that carries its [inAppData]. */
class InAppLifecycleEvent(eventType: EventType, val inAppData: InAppData) : PluginEvent(eventType) {
    override fun toString(): String = "InAppLifecycleEvent(eventType=$eventType, inAppData=$inAppData)"
}
