package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation

/**
 * The conversation events that handling one result of the conversation kit gives ([a]), in the order
 * they are to be sent to the listeners.
 */
class T0_2 {
    @JvmField
    val a: MutableList<Any?> = ArrayList()

    /** Adds the event that [event] makes of [conversation]; a null conversation adds nothing. */
    fun a(event: (Conversation) -> Any?, conversation: Conversation?) {
        if (conversation != null) {
            a.add(event(conversation))
        }
    }
}
