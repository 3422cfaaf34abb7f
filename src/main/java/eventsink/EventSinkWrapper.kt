package eventsink

import io.flutter.plugin.common.EventChannel

/** An event channel's sink, null while nothing listens. */
class EventSinkWrapper(@JvmField var sink: EventChannel.EventSink?)
