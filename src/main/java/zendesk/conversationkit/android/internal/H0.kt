package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult

/** What sending a message gave ([a]): the message as sent, or why sending failed. */
class H0(@JvmField val a: ConversationKitResult<*>)
