package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What sending the push notification token [b] gave ([a]). */
class C0_2(@JvmField val a: ConversationKitResult<*>, @JvmField val b: String)
