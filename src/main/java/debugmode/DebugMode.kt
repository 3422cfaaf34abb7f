package debugmode

/** Whether integration errors are raised to the app (a debuggable build) rather than only logged. */
object DebugMode {
    @JvmStatic
    @Volatile
    var enabled: Boolean = false
}
