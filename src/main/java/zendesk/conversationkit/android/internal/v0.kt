package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation

/** A change to a conversation's messages; [c] is the conversation as it now stands, when it was read. */
class v0(@JvmField val c: Conversation?)
