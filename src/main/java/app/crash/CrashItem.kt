package app.crash

/** A stored crash as it is synced: its trace, id, row id and the time it happened. */
data class CrashItem(val trace: String, val crashId: String, val id: Int, val crashTime: Long)
