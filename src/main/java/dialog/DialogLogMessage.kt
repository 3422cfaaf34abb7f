package dialog

/** The log lines of the in-app app-open job run by [owner]; [kind] says which step. */
class DialogLogMessage(val kind: Int, val owner: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_AppOpenJob onAppOpen() : processing app open"
        1 -> "InApp_AppOpenJob onAppOpen() : failed"
        2 -> "InApp_AppOpenJob onAppOpen() : warming the image loader"
        else -> "InApp_AppOpenJob onAppOpen() : warming the image loader failed"
    }
}
