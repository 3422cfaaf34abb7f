package app.events4

import app.conversation.model.Reply
import app.message.model.QuickReply

/**
 * The quick-reply row's tap handler as ConversationLambda builds it (kind 0): the tapped option's
 * reply, found by id among [quickReply]'s replies, goes to [onReplySelected]. An option without a
 * reply is dropped.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ActionDispatcher(kind: Int, onReplySelected: Any?, quickReply: Any?): (Any?) -> Any? =
    QuickReplySelection(onReplySelected as (Any?) -> Any?, quickReply as QuickReply)

/** Hands the reply of a tapped quick-reply option (a quickreply.QuickReplyOption, or its id) to [onReplySelected]. */
class QuickReplySelection(
    @JvmField val onReplySelected: (Any?) -> Any?,
    @JvmField val quickReply: QuickReply,
) : (Any?) -> Any? {
    override fun invoke(option: Any?): Any? {
        val id = if (option is quickreply.QuickReplyOption) option.id else option
        val reply = quickReply.replies.firstOrNull { (it as Reply).id == id }
        if (reply != null) {
            onReplySelected.invoke(reply)
        }
        return Unit
    }
}
