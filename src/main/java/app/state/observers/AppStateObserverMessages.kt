package app.state.observers

/** Log text of [AppStateObserver]: 0 the foreground step, any other kind its failure. */
internal class AppStateObserverMessages(val owner: AppStateObserver, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Core_AppStateObserver onAppStateChanged() : App in foreground, notifying push helper"
        else -> "Core_AppStateObserver onAppStateChanged() : "
    }
}
