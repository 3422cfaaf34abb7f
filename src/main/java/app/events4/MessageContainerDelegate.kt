package app.events4

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapter.AdapterDelegate
import app.conversation.model.Field
import app.conversation.model.FormResponse
import app.conversation.model.Message
import app.conversation.model.TextContent
import app.message.model.LabelInfo
import app.message.model.MessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.receiptbuilder.ReceiptRenderingBuilder
import app.textfield.FormResponseView
import app.transport.MultiRoleHolder
import app.ui.receipt.ReceiptViewRendering
import format.TimestampSettings
import functions.Callback
import functions.JobSubmitter
import java.util.concurrent.Executor
import locale.LocaleProvider
import model.DataCaptureItem
import model.SelectItem
import screen.ActivityHolder
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.messaging.android.internal.conversationscreen.ConversationStateTransform
import zendesk.messaging.android.internal.k_2
import zendesk.messaging.android.internal.m
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The text message row, inbound or outbound: a TextCellView bound by ConversationCellRenderer (the
 * text through TextCellStateMapper; content that isn't text shows LabelCellRenderer's label
 * instead), an answered form through FormResponseView. A tap on the text hands the row to
 * bottomLabelColor (a failed message is sent again); a link or webview button goes to the log's url
 * handler (uriHandler, with its source), a postback button's action to bubbleSpacing; the menu's
 * copy hands the text to copyTextAction.
 */
internal class MessageContainerDelegate : AdapterDelegate<MessageItem, MessageViewHolder>() {
    var bottomLabelColor: Callback? = null
    var mainExecutor: Executor? = null
    var ioExecutor: Executor? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT
    var bubbleSpacing: Callback? = null
    var timestampStyle: JobSubmitter? = null

    /** The message log's url handler (MessageLogState.theme). */
    var uriHandler: m = k_2.a

    /** Takes a text that the menu's copy hands on. */
    var copyTextAction: ((String) -> Unit)? = null

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean = item is MessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zma_message_log_row, parent, false), theme)

    override fun onBindViewHolder(item: MessageItem, viewHolder: MessageViewHolder, payloads: List<Any>) {
        item as MessageContainer
        val bubble = with(viewHolder) {
            bindMessageRow(itemView, labelView, avatarView, containerView, receiptView, theme, item.label, item.direction, item.position, item.message)
        }
        val content = item.message.content
        if (content is FormResponse) {
            // A form response shows each field's label over its answer, through FormResponseView.
            bubble.addView(formResponseView(bubble.context, content, viewHolder.theme, item.direction == MessageDirection.OUTBOUND))
            return
        }
        val cell = TextCellView(bubble.context)
        cell.render(textCellRenderer(item, viewHolder, cell))
        if (content !is TextContent) {
            cell.render(LabelCellRenderer(cell, viewHolder.theme.onBackgroundColor, viewHolder.theme.onBackgroundColor, item))
        }
        bubble.addView(cell)
    }

    /** The renderer of [item]'s text cell: its colours from the row's theme, its taps to this delegate's handlers. */
    private fun textCellRenderer(item: MessageContainer, holder: MessageViewHolder, cell: TextCellView): ConversationCellRenderer {
        val theme = holder.theme
        val inbound = item.direction == MessageDirection.INBOUND
        val onRow = object : app.callbacks.Callback, callbacks.Callback {
            override fun invoke(p1: Any?): Any? = bottomLabelColor?.invoke(item)
        }
        val onAction = object : app.callbacks.JobSubmitter {
            override fun invoke(id: String, text: String) {
                (item.message.content as? TextContent)?.actions.orEmpty().firstOrNull { it.id == id }?.let { bubbleSpacing?.invoke(it) }
            }
        }
        val tint = object : CellStateHolder {
            override fun invoke(p1: Any?): Any? = Unit
        }
        return ConversationCellRenderer(
            item, theme.onBackgroundColor, theme.onMessageColor, theme.onMessageColor, theme.onBackgroundColor,
            theme.onMessageColor, theme.errorColor, cell, holder, theme.onBackgroundColor, theme.onBackgroundColor,
            if (inbound) theme.inboundColor else theme.outboundColor, theme.onActionColor, R.drawable.zuia_bubble,
            theme.actionColor, BUBBLE_PADDING, BUBBLE_PADDING, TEXT_SIZE, onRow, ActionDispatcher(onRow, 28),
            RenderingMapper(MessageLogController(), item) { it }, uriHandler, tint,
            androidx.compose.runtime.snapshots.m { copyTextAction?.invoke(it) }, onAction,
        )
    }

    private companion object {
        /** The padding beside a text in its bubble, in pixels. */
        const val BUBBLE_PADDING = 24

        /** The text's size, in sp. */
        const val TEXT_SIZE = 16
    }
}

/**
 * An answered form's view: its fields as the form's items (a select's the options chosen, any
 * other field's its answer, each under its label as the item's id), mapped by
 * ConversationStateTransform to the rendering that FormResponseView draws.
 */
private fun formResponseView(context: Context, response: FormResponse, theme: MessagingTheme, outbound: Boolean): View {
    val items = response.fields.map { field ->
        if (field is Field.Select) SelectItem(field.label, field.select) else DataCaptureItem(field.label, field.name, field.answer)
    }
    val textColor = if (outbound) theme.onMessageColor else theme.onBackgroundColor
    val backgroundColor = if (outbound) theme.outboundColor else theme.inboundColor
    val rendering = ConversationStateTransform(items, textColor, backgroundColor, theme.onBackgroundColor, 0).invoke(null) as form.FormResponse
    return FormResponseView(context).apply { render { rendering } }
}

/** Inflates the row every message cell shares: label, avatar, bubble container and receipt. */
internal fun createMessageRow(parent: ViewGroup, theme: MessagingTheme): MessageRowViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.zma_message_log_row, parent, false)
    return MessageRowViewHolder(view, theme)
}

/** [bindMessageRow] over a MessageRowViewHolder's views. */
internal fun bindMessageRow(
    holder: MessageRowViewHolder,
    label: String?,
    direction: MessageDirection,
    position: MessagePosition,
    message: Message,
): LinearLayout = with(holder) {
    bindMessageRow(itemView, labelView, avatarView, bubbleContainer, receiptView, theme, label, direction, position, message)
}

/**
 * Lays the [row] out for its direction (outbound to the end, inbound with the avatar at the start
 * of the last message of a group), shows the label when there is one and [message]'s receipt under
 * the last message of a group, and returns the bubble [container] emptied of the views of an
 * earlier bind.
 */
internal fun bindMessageRow(
    row: View,
    labelView: TextView,
    avatarView: View,
    container: LinearLayout,
    receiptView: MessageReceiptView,
    theme: MessagingTheme,
    label: String?,
    direction: MessageDirection,
    position: MessagePosition,
    message: Message,
): LinearLayout {
    val inbound = direction == MessageDirection.INBOUND
    (row as LinearLayout).gravity = if (inbound) Gravity.START else Gravity.END
    labelView.text = label.orEmpty()
    labelView.isVisible = !label.isNullOrEmpty()
    labelView.setTextColor(Color.GRAY)
    avatarView.visibility = when {
        !inbound -> View.GONE
        position == MessagePosition.GROUP_BOTTOM || position == MessagePosition.STANDALONE -> View.VISIBLE
        else -> View.INVISIBLE
    }
    container.removeAllViews()
    container.gravity = if (inbound) Gravity.START else Gravity.END
    bindReceipt(receiptView, theme, message, direction, position)
    return container
}

/**
 * Shows [message]'s receipt under the last message of a group (a message on its own is one): its
 * text and status icon as MultiRoleHolder.buildReceipt makes them, in the colours and on the side
 * that MessageReceiptRenderer gives its status.
 */
internal fun bindReceipt(view: MessageReceiptView, theme: MessagingTheme, message: Message, direction: MessageDirection, position: MessagePosition) {
    view.isVisible = position == MessagePosition.GROUP_BOTTOM || position == MessagePosition.STANDALONE
    if (!view.isVisible) return
    // The receipt's texts are read from the screen's activity.
    val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
    val settings = TimestampSettings(DateFormat.is24HourFormat(activity), LocaleProvider())
    val receipt = MultiRoleHolder(ActivityHolder(activity), settings).buildReceipt(message, direction)
    val rendering = MessageReceiptRenderer(theme, LabelInfo(receipt.text), false, direction, message.status, false, 0)
        .invoke(ReceiptViewRendering(ReceiptRenderingBuilder(10))) as ReceiptViewRendering
    view.render(rendering, receipt.icon)
}
