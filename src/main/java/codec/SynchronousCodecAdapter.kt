/*
 * Passes each CodecAdapter call straight to the wrapped MediaCodec on the caller's thread, with no
 * queues, threads or callbacks of its own. Buffers are taken by index with a zero timeout, so the
 * adapter never blocks and a caller polls the dequeue methods until something is ready. Filled
 * input goes back through queueInputBuffer or queueSecureInputBuffer, and each dequeued output
 * index is handed back through one of the releaseOutputBuffer calls. Once release() has run, the
 * codec takes no further calls.
 */
package codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import java.nio.ByteBuffer

/**
 * A [CodecAdapter] over a configured and started [codec], used synchronously: each call is the
 * codec's own ([kind] is the maker's variant, 0 here).
 */
class SynchronousCodecAdapter(private val codec: MediaCodec, val kind: Int) : CodecAdapter {
    override fun needsReconfiguration(): Boolean = false

    /**
     * A zero timeout returns at once: -1 (MediaCodec.INFO_TRY_AGAIN_LATER) when no input buffer is
     * free.
     */
    override fun dequeueInputBufferIndex(): Int = codec.dequeueInputBuffer(0)

    /**
     * Loops past INFO_OUTPUT_BUFFERS_CHANGED, which carries nothing here because buffers are
     * fetched one index at a time, so callers see a buffer index or another info code such as
     * INFO_TRY_AGAIN_LATER or INFO_OUTPUT_FORMAT_CHANGED.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = codec.dequeueOutputBuffer(bufferInfo, 0)
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    override fun getOutputFormat(): MediaFormat = codec.outputFormat

    override fun getInputBuffer(index: Int): ByteBuffer? = codec.getInputBuffer(index)

    override fun getOutputBuffer(index: Int): ByteBuffer? = codec.getOutputBuffer(index)

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) =
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)

    override fun queueSecureInputBuffer(index: Int, offset: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int) =
        codec.queueSecureInputBuffer(index, offset, info.frameworkCryptoInfo, presentationTimeUs, flags)

    override fun releaseOutputBuffer(index: Int, render: Boolean) = codec.releaseOutputBuffer(index, render)

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) =
        codec.releaseOutputBuffer(index, renderTimeStampNs)

    override fun flush() = codec.flush()

    override fun release() = codec.release()

    /**
     * Drops the framework's codec argument and reports this adapter instead, on the given
     * handler's thread.
     */
    override fun setOnFrameRenderedListener(listener: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) =
        codec.setOnFrameRenderedListener({ _, presentationTimeUs, nanoTime ->
            listener.onFrameRendered(this, presentationTimeUs, nanoTime)
        }, handler)

    override fun setOutputSurface(surface: Surface) = codec.setOutputSurface(surface)

    override fun setParameters(params: Bundle) = codec.setParameters(params)

    override fun setVideoScalingMode(scalingMode: Int) = codec.setVideoScalingMode(scalingMode)

    override fun getMetrics(): PersistableBundle = codec.metrics
}
