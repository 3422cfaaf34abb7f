package plugin

import io.flutter.plugin.common.EventChannel

/**
 * A plugin's event ([pendingEvent]) on its way to the Dart side through the event stream's sink
 * ([eventSink], null while nobody listens); TaskRunner's kind 4 sends it on the main thread.
 */
class NotificationLogMessages(
    @JvmField var eventSink: EventChannel.EventSink?,
    @JvmField val pendingEvent: Any?
)
