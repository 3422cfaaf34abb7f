package account

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import listener.AccountListener

/** Each account's state by app id: whether it is initialised and the listeners waiting for it. */
object AccountRegistry {
    class State {
        @Volatile
        var isInitialized: Boolean = false
        val pendingListeners: MutableList<AccountListener> = CopyOnWriteArrayList()

        /** Sends the account's events to the Dart side; set by the plugin once it is attached. */
        @Volatile
        var eventEmitter: ((Any) -> Unit)? = null
    }

    private val states = ConcurrentHashMap<String, State>()

    @JvmStatic
    fun getState(appId: String): State = states.getOrPut(appId) { State() }
}

object AccountListenerNotifier {
    @JvmStatic
    fun notify(listener: AccountListener) = listener.onAccountInitialised()
}
