package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation

/** A conversation that was added; [a] is null when there is none to tell of. */
class d0(@JvmField val a: Conversation?)
