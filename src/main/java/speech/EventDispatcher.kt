package speech

import io.flutter.plugin.common.EventChannel

/** Sends a plugin's events to the Dart side through [sink]. */
class EventDispatcher(val sink: EventChannel.EventSink)
