package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What signing the user out gave ([a]). */
class u0_2(@JvmField val a: ConversationKitResult<*>)
