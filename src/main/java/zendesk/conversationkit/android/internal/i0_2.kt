package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation
import zendesk.conversationkit.android.ConversationKitResult

/** What reading a conversation gave ([a]): the conversation as it now stands, or why it failed. */
class i0_2(@JvmField val a: ConversationKitResult<Conversation>)
