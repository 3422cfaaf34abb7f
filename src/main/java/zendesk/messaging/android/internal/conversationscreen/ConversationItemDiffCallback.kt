/*
 * Tells DiffUtil which old and new MessageItem entries are the same row. areItemsTheSame pairs
 * items only when both are the same kind. It then compares an id, the divider text or the quick
 * replies. For text and image containers, it also compares the first postback action of each
 * message, using findPostbackDiff. A changed postback therefore makes the row a different item
 * rather than a changed one. areContentsTheSame is a plain equals check on the two items.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.recyclerview.widget.DiffUtil
import app.conversation.model.ImageContent
import app.conversation.model.MessageContent
import app.conversation.model.Postback
import app.conversation.model.TextContent
import app.message.model.CarouselContainer
import app.message.model.FileMessageContainer
import app.message.model.FormMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.LoadMore
import app.message.model.MessageContainer
import app.message.model.MessageItem
import app.message.model.MessagesDivider
import app.message.model.QuickReply
import app.message.model.MessageContainer as TextMessageContainer
import app.message.model.TypingIndicator
import zendesk.conversationkit.android.model.MessageActionType
import zendesk.conversationkit.android.model.MessageType

internal class ConversationItemDiffCallback : DiffUtil.ItemCallback<MessageItem>() {

    /**
     * Takes the first POSTBACK action from each content's actions. A null actions list, or one
     * without a postback, yields null. The flag picks the cast to TextContent or ImageContent. A
     * content of the other kind throws ClassCastException, so callers check the message type
     * first.
     */
    private fun findPostbackDiff(
        currentContent: MessageContent,
        newContent: MessageContent,
        isTextMessageContent: Boolean
    ): PostbackDiffData {
        val newPostbackMessageAction = (
            when {
                isTextMessageContent -> (newContent as TextContent).actions
                else -> (newContent as ImageContent).actions
            }
            )?.firstOrNull { it.type == MessageActionType.POSTBACK } as Postback?

        val oldPostbackMessageAction = (
            when {
                isTextMessageContent -> (currentContent as TextContent).actions
                else -> (currentContent as ImageContent).actions
            }
            )?.firstOrNull { it.type == MessageActionType.POSTBACK } as Postback?

        return PostbackDiffData(
            isOldPostbackMessageAction = oldPostbackMessageAction != null,
            isNewPostbackMessageAction = newPostbackMessageAction != null,
            oldPostbackMessageAction = oldPostbackMessageAction,
            newPostbackMessageAction = newPostbackMessageAction
        )
    }

    /**
     * Branches are tried in order and the first match wins. Items of different kinds fall to
     * false.
     */
    override fun areItemsTheSame(prev: MessageItem, current: MessageItem): Boolean = when {
        prev is LoadMore && current is LoadMore -> prev.id == current.id
        prev is MessagesDivider && current is MessagesDivider -> prev.text == current.text
        // TextMessageContainer is an import alias for MessageContainer, so every MessageContainer
        // pair is handled by this branch.
        prev is TextMessageContainer && current is TextMessageContainer -> {
            val prevMessage = prev.message
            val prevMessageId = prev.message.id
            // Both contents must be TEXT before findPostbackDiff casts them. Any other type is
            // matched by message id alone.
            if (prevMessage.content.type == MessageType.TEXT) {
                val newMessage = current.message
                val newMessageId = current.message.id
                if (newMessage.content.type == MessageType.TEXT) {
                    val messageDiffData =
                        findPostbackDiff(prevMessage.content, newMessage.content, true)
                    // If both messages carry a postback, the id and the postback must both match.
                    // For example, the same id with postbacks that differ makes false. If only one
                    // side has a postback, the ids alone decide.
                    val areMessagesSame = when {
                        messageDiffData.isNewPostbackMessageAction &&
                            messageDiffData.isOldPostbackMessageAction -> {
                            prevMessageId == newMessageId &&
                                messageDiffData.newPostbackMessageAction == messageDiffData.oldPostbackMessageAction
                        }
                        else -> prevMessageId == newMessageId
                    }
                    areMessagesSame
                } else prevMessageId == newMessageId
            } else prevMessageId == current.message.id
        }
        prev is ImageMessageContainer && current is ImageMessageContainer -> {
            val prevMessage = prev.message
            val prevMessageId = prev.message.id
            // Unlike the text branch, a non-IMAGE content on either side returns false instead of
            // comparing ids.
            if (prevMessage.content.type == MessageType.IMAGE) {
                val newMessage = current.message
                val newMessageId = current.message.id
                if (newMessage.content.type == MessageType.IMAGE) {
                    val messageDiffData =
                        findPostbackDiff(prevMessage.content, newMessage.content, false)
                    val areMessagesSame = when {
                        messageDiffData.isNewPostbackMessageAction &&
                            messageDiffData.isOldPostbackMessageAction -> {
                            prevMessageId == newMessageId &&
                                messageDiffData.newPostbackMessageAction == messageDiffData.oldPostbackMessageAction
                        }
                        else -> prevMessageId == newMessageId
                    }
                    areMessagesSame
                } else false
            } else false
        }
        prev is MessageContainer && current is MessageContainer -> prev.message.id == current.message.id
        prev is CarouselContainer && current is CarouselContainer -> prev.message.id == current.message.id
        prev is FileMessageContainer && current is FileMessageContainer -> prev.message.id == current.message.id
        prev is FormMessageContainer && current is FormMessageContainer -> prev.message.id == current.message.id
        // Quick reply rows match when their reply lists are equal, since they carry no id.
        prev is QuickReply && current is QuickReply -> prev.replies == current.replies
        prev is TypingIndicator && current is TypingIndicator -> prev.id == current.id
        else -> false
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. Any inequality produces a
     * change update for that row.
     */
    override fun areContentsTheSame(prev: MessageItem, current: MessageItem): Boolean = prev == current
}
