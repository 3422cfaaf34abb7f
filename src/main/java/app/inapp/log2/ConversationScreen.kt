package app.inapp.log2

/** The in-apps being processed for display, keyed by campaign id; one per process, made on first use. */
class ConversationScreen(val kind: Int) {
    val cache: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    companion object {
        @JvmField
        @Volatile
        var instance: ConversationScreen? = null
    }
}
