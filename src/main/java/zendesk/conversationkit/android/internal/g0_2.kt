package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation
import zendesk.conversationkit.android.ConversationKitResult

/** What creating a conversation gave: the new conversation, or why it failed. */
class g0_2(@JvmField val a: ConversationKitResult<Conversation>)
