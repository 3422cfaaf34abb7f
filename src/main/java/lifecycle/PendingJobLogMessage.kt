package lifecycle

/** Log text of cancelling the jobs that the SDK's services left pending. */
class PendingJobLogMessage(private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = "Core_Initialisation cancelPendingJobs() : "
}
