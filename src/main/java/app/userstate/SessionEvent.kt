package app.userstate

import com.moengage.core.internal.notifier.userstate.UserState
import config.ConfigMap

/** A change of the user's state ([state]); [isFirst] for the first such change, [data] its details. */
data class SessionEvent(val state: UserState, val isFirst: Boolean, val data: ConfigMap) {
    val userState: UserState get() = state
}
