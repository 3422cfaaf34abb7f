/*
 * Ties an event channel's listen and cancel calls to the player's sink holder: listening installs
 * the sink, cancelling removes it, and each call then flushes the holder.
 */
package player

import io.flutter.plugin.common.EventChannel

class EventStreamHandler(
    val player: MediaSessionHolder
): EventChannel.StreamHandler {
    override fun onCancel(p0: Any?) {
        val sinkHolder = player.sinkHolder
        sinkHolder.eventSink = null
        sinkHolder.flush()
    }

    override fun onListen(p0: Any?, sink: EventChannel.EventSink) {
        val sinkHolder = player.sinkHolder
        sinkHolder.eventSink = sink
        sinkHolder.flush()
    }
}
