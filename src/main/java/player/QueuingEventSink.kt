package player

import io.flutter.plugin.common.EventChannel

/**
 * The player's events in order, held until the Dart side listens: each event is queued, and
 * flush hands the queue to [eventSink] when one is attached.
 */
class QueuingEventSink {
    var eventSink: EventChannel.EventSink? = null
    private val queue = ArrayList<Any?>()

    private class ErrorEvent(val code: String, val message: String?, val details: Any?)

    fun success(event: Any?) {
        queue.add(event)
        flush()
    }

    fun error(code: String, message: String?, details: Any?) {
        queue.add(ErrorEvent(code, message, details))
        flush()
    }

    fun flush() {
        val sink = eventSink ?: return
        for (event in queue) {
            if (event is ErrorEvent) sink.error(event.code, event.message, event.details) else sink.success(event)
        }
        queue.clear()
    }
}
