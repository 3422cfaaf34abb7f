package app.registry

/** A log sink that the SDK's log lines go to while it is in [SetHolder.syncedSet]. */
interface LogAdapter {
    fun isEnabled(level: Int): Boolean

    fun log(level: Int, tag: String, subTag: String, message: String, logData: List<*>, throwable: Throwable?)
}
