package app.state.observe

import app.state.PendingState

/** An observer of state updates; its [state] ([app.state.ActiveState], [PendingState] or another) decides whether updates reach its callback. */
class StateObserver {
    @Volatile
    var state: Any = PendingState
}
