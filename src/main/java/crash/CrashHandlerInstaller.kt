package crash

/** Whether the SDK's uncaught exception handler is installed in this process; changed under its lock. */
object CrashHandlerInstaller {
    @JvmStatic
    var isInstalled: Boolean = false
}
