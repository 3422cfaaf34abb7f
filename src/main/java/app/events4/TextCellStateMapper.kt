/*
 * Derives the full TextCellViewState for one message from its MessageItem. Text and optional HTML
 * come from TextContent, the AI flag from the author's subtypes, and the text and icon colors from
 * direction and delivery status. Bubble color and actions are computed through JsonUtils, and a
 * single TextAction is built from a string resource. The remaining colors, padding and text size
 * pass through unchanged from the constructor.
 */
package app.events4

import app.callbacks.Callback
import app.common.ComposeHelpers
import app.conversation.model.DownloadFailed
import app.conversation.model.DownloadingStatus
import app.conversation.model.FailedStatus
import app.conversation.model.MessageSource
import app.conversation.model.SentStatus
import app.conversation.model.TextContent
import app.message.model.MessageItem
import app.types.JsonUtils
import app.ui.textcell.TextCellViewState
import ui.TextAction
import zendesk.conversationkit.android.model.AuthorSubtype
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.ui.android.conversation.textcell.TextCellView

@Suppress("LongParameterList")
internal class TextCellStateMapper(
    private val item: MessageItem,
    private val inboundTextColor: Int,
    private val inboundFailedTextColor: Int,
    private val outboundTextColor: Int,
    private val inboundIconColor: Int,
    private val sendingColor: Int,
    private val errorColor: Int,
    private val textCellView: TextCellView,
    holder: MessageViewHolder,
    private val timestampColor: Int,
    private val labelColor: Int,
    private val bubbleColor: Int,
    private val bubbleTextColor: Int,
    private val strokeColor: Int,
    private val iconColor: Int,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val textSize: Int,
) : Callback {
    override fun invoke(currentState: Any?): Any? {
        currentState as TextCellViewState
        val message = item.message
        val direction = item.direction
        val status = item.status

        val messageContent = message.content
        // Non-text content yields an empty string and a null htmlText rather than failing.
        val text = (messageContent as? TextContent)?.text.orEmpty()
        val htmlText = (messageContent as? TextContent)?.htmlText
        val isAiAgent = message.author.subtypes.contains(AuthorSubtype.AI)

        val inbound = direction == MessageDirection.INBOUND
        val failed = status is FailedStatus || status is DownloadFailed

        // Direction is checked before status, so FailedStatus changes the color only for outbound
        // messages. An outbound DownloadFailed falls through to outboundTextColor.
        val textColor = when {
            inbound -> inboundTextColor
            status is FailedStatus -> inboundFailedTextColor
            else -> outboundTextColor
        }
        // For outbound messages, SentStatus or DownloadingStatus gives sendingColor, FailedStatus
        // or DownloadFailed gives errorColor, and MessageSource gives sendingColor through
        // applyAlpha at 0.66f. Any other outbound status throws.
        val iconColor = when {
            inbound -> inboundIconColor
            status is SentStatus || status is DownloadingStatus -> sendingColor
            failed -> errorColor
            status is MessageSource -> ComposeHelpers.applyAlpha(0.66f, sendingColor)
            else -> throw NoWhenBranchMatchedException()
        }
        val messageBubbleColor = JsonUtils.colorFor(item.settings, direction)

        val actions = JsonUtils.actionsFor(message.content, textCellView.context)

        // The arguments are positional and must follow TextCellViewState's parameter order. The
        // local iconColor fills the earlier icon slot, and this.iconColor, the constructor value,
        // fills the later one.
        return TextCellViewState(
            text,
            htmlText,
            actions,
            mutableListOf(TextAction(textCellView.context.getString(2131952014))),
            isAiAgent,
            timestampColor,
            labelColor,
            bubbleColor,
            textColor,
            iconColor,
            messageBubbleColor,
            bubbleTextColor,
            strokeColor,
            this.iconColor,
            paddingStart,
            paddingEnd,
            textSize
        )
    }
}
