package conversations

import kotlinx.coroutines.CoroutineScope
import zendesk.conversationkit.android.ConversationKit

/** What the conversation screen is made with: the scope its work runs in and the conversation kit. */
class ConversationScreenFactory(@JvmField val scope: CoroutineScope, @JvmField val conversationKit: ConversationKit)
