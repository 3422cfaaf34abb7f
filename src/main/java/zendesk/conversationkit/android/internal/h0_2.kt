package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What sending the postback of the action [b] gave ([a]). */
class h0_2(@JvmField val a: ConversationKitResult<Unit>, @JvmField val b: String)
