package events

import com.moengage.plugin.base.internal.model.events.EventType

/** An event the plugin sends to the app, tagged with its [eventType]. */
abstract class PluginEvent(val eventType: EventType)
