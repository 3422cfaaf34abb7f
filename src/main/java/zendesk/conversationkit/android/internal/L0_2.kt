package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.PostbackFailure
import zendesk.conversationkit.android.PostbackSuccess

/** Makes the event of a postback's result ([postback]): 0 it was sent, 1 it failed. */
class L0_2(private val postback: h0_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PostbackSuccess(postback.b)
        else -> PostbackFailure((postback.a as ConversationKitResult.Failure).cause)
    }
}
