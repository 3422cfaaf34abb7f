package app.task

/**
 * A conversation's session: [controller] holds the level configs by level id; a change marks the
 * session [dirty] and [refresh] hands it on to [onRefresh] once.
 */
class ConversationSession(@JvmField val controller: Controller, private val onRefresh: (ConversationSession) -> Unit = {}) {
    @JvmField
    var dirty = false

    /** Runs [onRefresh] when something changed since the last refresh, and clears [dirty]. */
    fun refresh() {
        if (!dirty) return
        dirty = false
        onRefresh(this)
    }

    /** Keeps the session's level store. */
    class Controller {
        @JvmField
        val levelStore = LevelStore()
    }

    /** The level configs, by level id. */
    class LevelStore {
        @JvmField
        val levels: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
    }
}
