package app.serialization

import app.conversation.model.Conversation
import kotlinx.serialization.json.JsonBuilder
import zendesk.conversationkit.android.ConversationAddedSuccess
import zendesk.conversationkit.android.ConversationUpdated

/**
 * One of several one-argument functions, chosen by [kind]: 16 sets up a Json builder (unknown keys
 * are skipped), 19 makes the "conversation updated" event of a conversation, 20 its "conversation
 * added" event.
 */
class DispatchingFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        16 -> {
            (value as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        19 -> ConversationUpdated(value as Conversation)
        else -> ConversationAddedSuccess(value as Conversation)
    }
}
