package zendesk.conversationkit.android.internal

import app.conversation.model.User
import zendesk.conversationkit.android.ConversationKitResult

/** What signing the user in gave ([a]): the user with its conversations, or why it failed. */
class k0_2(@JvmField val a: ConversationKitResult<User>)
