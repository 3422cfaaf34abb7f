package push.store

import com.moengage.pushbase.push.PushMessageListener

/** The push module's state of one SDK instance: the listener its notifications go through. */
class PushMessageStore {
    var messageListener: PushMessageListener = PushMessageListener()
}
