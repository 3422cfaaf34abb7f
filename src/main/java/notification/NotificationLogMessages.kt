package notification

import functions.Callback

/**
 * The default one-argument handlers of a message log (kinds 5 to 9 and 24): they ignore what they
 * receive, so a message log that sets none of its own reacts to nothing. Shared by every state, so
 * they hold nothing.
 */
class NotificationLogMessages(val kind: Int) : Callback {
    override fun invoke(value: Any?): Any? = Unit
}
