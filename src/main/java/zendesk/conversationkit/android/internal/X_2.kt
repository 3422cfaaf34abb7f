package zendesk.conversationkit.android.internal

import kotlinx.coroutines.flow.MutableStateFlow
import zendesk.conversationkit.android.ConnectionStatus

/** The conversation kit's view of the device's network: [c] holds the latest connection status. */
class X_2 {
    @JvmField
    val c = Status(MutableStateFlow(ConnectionStatus.DISCONNECTED))

    /** A status that changes by compare-and-set. */
    class Status(val flow: MutableStateFlow<ConnectionStatus>) {
        val value: ConnectionStatus get() = flow.value

        fun i(expect: ConnectionStatus?, update: ConnectionStatus): Boolean = flow.compareAndSet(expect ?: return false, update)
    }
}
