package push.store

import com.moengage.pushbase.push.PushMessageListener

/** The push module's state of one SDK instance: the listener its notifications go through. */
class PushMessageStore {
    @JvmField
    var messageListener: PushMessageListener = PushMessageListener()

    /** The listener under the name the notification handler reads it by. */
    val pushListener: PushMessageListener get() = messageListener
}
