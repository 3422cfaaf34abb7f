package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation
import app.conversation.model.Message

/** A message ([a]) that came in on the conversation [b] ([c] as it now stands). */
class w0_2(@JvmField val a: Message, @JvmField val b: String, @JvmField val c: Conversation)
