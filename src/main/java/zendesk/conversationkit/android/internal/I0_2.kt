package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What removing a conversation gave ([a]): the removed conversation's id, or why it failed. */
class I0_2(@JvmField val a: ConversationKitResult<String>)
