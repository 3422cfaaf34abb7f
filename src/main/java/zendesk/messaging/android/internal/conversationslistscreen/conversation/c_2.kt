package zendesk.messaging.android.internal.conversationslistscreen.conversation

import json.KindFunction
import kotlinx.coroutines.v_2
import zendesk.conversationkit.android.ConversationKit

/**
 * What the conversations list is built from: the [conversationKit], the [dispatcher] its work runs
 * on, the [messageLog] and the [mapper] of its items.
 */
class c_2(
    @JvmField val conversationKit: ConversationKit,
    @JvmField val dispatcher: v_2,
    @JvmField val messageLog: b_2,
    @JvmField val mapper: KindFunction,
)
