package codecadapter

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import java.util.ArrayDeque

/**
 * Runs [codec] in asynchronous mode: its callbacks arrive on [callbackThread], which keeps the
 * free input buffers and the ready output buffers in order; [queueingThread] is where input is
 * queued from.
 */
class AsynchronousCodecAdapter(
    @JvmField val codec: MediaCodec,
    private val callbackThread: HandlerThread,
    private val queueingThread: HandlerThread,
) {
    private val lock = Any()
    private val availableInputBuffers = ArrayDeque<Int>()
    private val availableOutputBuffers = ArrayDeque<Int>()
    private var outputFormat: MediaFormat? = null
    private var error: MediaCodec.CodecException? = null

    private val callback = object : MediaCodec.Callback() {
        override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
            synchronized(lock) { availableInputBuffers.add(index) }
        }

        override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
            synchronized(lock) { availableOutputBuffers.add(index) }
        }

        override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
            synchronized(lock) { error = e }
        }

        override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
            synchronized(lock) { outputFormat = format }
        }
    }

    /** The index of a free input buffer, or -1; a codec error is thrown here. */
    fun dequeueInputBufferIndex(): Int = synchronized(lock) {
        error?.let { throw it }
        availableInputBuffers.pollFirst() ?: -1
    }

    /** The index of a ready output buffer, or -1. */
    fun dequeueOutputBufferIndex(): Int = synchronized(lock) {
        error?.let { throw it }
        availableOutputBuffers.pollFirst() ?: -1
    }

    fun getOutputFormat(): MediaFormat? = synchronized(lock) { outputFormat }

    /** Stops the codec and both threads, and frees the codec. */
    fun release() {
        try {
            codec.stop()
        } catch (ignored: IllegalStateException) {
            // A codec that never started has nothing to stop.
        } finally {
            callbackThread.quit()
            queueingThread.quit()
            codec.release()
        }
    }

    companion object {
        /** Starts both threads, then configures and starts the codec with its callbacks on the callback thread. */
        @JvmStatic
        fun initialize(adapter: AsynchronousCodecAdapter, mediaFormat: MediaFormat?, surface: Surface?, crypto: MediaCrypto?) {
            adapter.callbackThread.start()
            adapter.codec.setCallback(adapter.callback, Handler(adapter.callbackThread.looper))
            adapter.codec.configure(mediaFormat, surface, crypto, 0)
            adapter.queueingThread.start()
            adapter.codec.start()
        }
    }
}
