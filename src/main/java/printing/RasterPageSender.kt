package printing

import java.nio.ByteBuffer

/** Sends a rasterised page (RGBA pixels) of [job] to the Dart side. */
class RasterPageSender(val job: PrintJob, val buffer: ByteBuffer, val width: Int, val height: Int) : Runnable {
    override fun run() {
        job.channel.invokeMethod(
            "onPageRasterized",
            hashMapOf("image" to buffer.array(), "width" to width, "height" to height, "job" to job.index),
        )
    }
}
