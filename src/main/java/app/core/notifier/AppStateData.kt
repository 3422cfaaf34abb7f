package app.core.notifier

import com.moengage.core.internal.notifier.appstate.AppState

/** An app state change as listeners receive it; [deferred] when it is handed on later than it happened. */
data class AppStateData(val state: AppState, val deferred: Boolean)
