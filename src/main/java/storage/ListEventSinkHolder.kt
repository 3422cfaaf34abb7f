package storage

import io.flutter.plugin.common.EventChannel

/** The sink that lists go to, as events. */
class ListEventSinkHolder(val eventSink: EventChannel.EventSink)
