package printing

/** Tells the Dart side that [job]'s rasterising ended, with its error if one happened. */
class RasterEndSender(val job: PrintJob, val error: String?, val kind: Int) : Runnable {
    override fun run() {
        val arguments = HashMap<String, Any?>()
        arguments["job"] = job.index
        if (error != null) arguments["error"] = error
        job.channel.invokeMethod("onPageRasterEnd", arguments)
    }
}
