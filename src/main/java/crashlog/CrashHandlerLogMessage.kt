package crashlog

/** Log text of the crash handler's set-up: 16 when it is installed, any other kind the step itself. */
class CrashHandlerLogMessage(private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        16 -> "Core_Initialisation setUpCrashHandler() : installing the uncaught exception handler"
        else -> "Core_Initialisation setUpCrashHandler() : "
    }
}
