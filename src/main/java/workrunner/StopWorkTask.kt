package workrunner

/** Asks the work processor to stop the work of a token, for [reason]. */
class StopWorkTask(
    private val processor: androidx.work.impl.d_2,
    private val token: androidx.work.impl.i_2,
    private val stopInForeground: Boolean,
    private val reason: Int,
) : Runnable {
    override fun run() {
        processor.stop(token, reason)
    }
}
