package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation
import app.conversation.model.Message
import zendesk.conversationkit.android.ConversationKitResult

/**
 * What loading more of a conversation's messages gave: the conversation's id ([a]), the
 * conversation as it now stands ([b], null when it wasn't read) and the load's result ([d]: the older messages,
 * or why the load failed).
 */
class s0(@JvmField val a: String, @JvmField val b: Conversation?, @JvmField val d: ConversationKitResult<List<Message>>)
