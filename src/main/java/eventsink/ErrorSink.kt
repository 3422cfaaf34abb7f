package eventsink

import io.flutter.plugin.common.EventChannel

/** The sink that a plugin's errors go to. */
class ErrorSink(val sink: EventChannel.EventSink)
