package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What updating the user gave ([a]): the user as it now stands, or why it failed. */
class G0_2(@JvmField val a: ConversationKitResult<*>)
