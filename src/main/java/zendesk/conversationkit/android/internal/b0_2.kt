package zendesk.conversationkit.android.internal

import app.conversation.model.Conversation
import zendesk.conversationkit.android.ConnectionStatus

/** The realtime connection changed to [a]; [b] is the conversation as it now stands, when one was read again. */
class b0_2(@JvmField val a: ConnectionStatus, @JvmField val b: Conversation?)
