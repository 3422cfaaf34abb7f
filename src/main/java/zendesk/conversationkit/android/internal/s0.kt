package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation

/**
 * What loading more of a conversation's messages gave: the conversation's id ([a]), the
 * conversation as it now stands ([b], null when it wasn't read) and the load's result ([d]).
 */
class s0(@JvmField val a: String, @JvmField val b: Conversation?, @JvmField val d: Any?)
