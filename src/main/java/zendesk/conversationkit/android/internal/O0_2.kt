package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.ConversationRemovedFailure
import zendesk.conversationkit.android.ConversationRemovedSuccess
import zendesk.conversationkit.android.ConversationUpdatedFailure
import zendesk.conversationkit.android.LogoutUserCompleted

/**
 * Makes the conversation event that a result ([result]) alone tells of; [kind] picks it: 0 a
 * conversation removed (the result holds its id), 1 its removal failed, 2 the user signed out
 * (success or not), 3 reading a conversation failed.
 */
class O0_2(private val result: ConversationKitResult<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ConversationRemovedSuccess((result as ConversationKitResult.Success<*>).value as String)
        1 -> ConversationRemovedFailure((result as ConversationKitResult.Failure).cause)
        2 -> LogoutUserCompleted(result)
        else -> ConversationUpdatedFailure((result as ConversationKitResult.Failure).cause)
    }
}
