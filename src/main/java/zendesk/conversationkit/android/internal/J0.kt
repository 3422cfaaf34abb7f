package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What checking the user's access gave ([a]); a failure means the access was revoked. */
class J0(@JvmField val a: ConversationKitResult<*>)
