package codec

import android.os.HandlerThread

/**
 * Gives a new thread for an asynchronous codec adapter of [trackType]: [which] 0 the callback
 * thread, 1 the queueing thread.
 */
class HandlerThreadSupplier(private val trackType: Int, private val which: Int) {
    fun get(): HandlerThread {
        val role = if (which == 0) "MediaCodecAsyncAdapter" else "MediaCodecQueueingThread"
        val track = when (trackType) {
            1 -> "Audio"
            2 -> "Video"
            else -> "Unknown($trackType)"
        }
        return HandlerThread("$role:$track")
    }
}
