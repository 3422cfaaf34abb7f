package app.common

/** Log text of a state notification: [kind] 28 is the app state observer's. */
class StateChangeMessages(val kind: Int, val owner: Any?, val data: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        28 -> "Core_AppStateObserver onAppStateChanged() : $data"
        else -> "Core_StateObserver onStateChanged() : $data"
    }
}
