package plugins

import io.flutter.plugin.common.EventChannel

/** A plugin's event sink; null while nothing listens. */
class EventSinkPlugin(@JvmField var eventSink: EventChannel.EventSink?)
