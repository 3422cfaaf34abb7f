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
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapter.AdapterDelegate
import app.conversation.model.FailedStatus
import app.conversation.model.Field
import app.conversation.model.FormResponse
import app.conversation.model.LinkAction
import app.conversation.model.Message
import app.conversation.model.Postback
import app.conversation.model.TextContent
import app.conversation.model.WebViewAction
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

/**
 * The text message row, inbound or outbound. A tap on a failed message hands the container to
 * bottomLabelColor; a link button under the text hands its uri and id to timestampStyle, a postback
 * or webview button its action to bubbleSpacing.
 */
internal class MessageContainerDelegate : AdapterDelegate<MessageItem, MessageRowViewHolder>() {
    var bottomLabelColor: Callback? = null
    var mainExecutor: Executor? = null
    var ioExecutor: Executor? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT
    var bubbleSpacing: Callback? = null
    var timestampStyle: JobSubmitter? = null

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean = item is MessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageRowViewHolder = createMessageRow(parent, theme)

    override fun onBindViewHolder(item: MessageItem, viewHolder: MessageRowViewHolder, payloads: List<Any>) {
        item as MessageContainer
        val bubble = bindMessageRow(viewHolder, item.label, item.direction, item.position, item.message)
        val content = item.message.content
        val outbound = item.direction == MessageDirection.OUTBOUND
        val text = if (content is FormResponse) {
            // A form response shows each field's label over its answer, through FormResponseView.
            formResponseView(bubble.context, content, viewHolder.theme, outbound)
        } else {
            TextView(bubble.context).apply {
                text = (content as? TextContent)?.text.orEmpty()
                setTextColor(if (outbound) viewHolder.theme.onMessageColor else viewHolder.theme.onBackgroundColor)
                setBackgroundColor(if (outbound) viewHolder.theme.outboundColor else viewHolder.theme.inboundColor)
                setPadding(24, 16, 24, 16)
            }
        }
        bubble.addView(text)
        // A failed message is retried through its tap.
        if (item.status is FailedStatus) {
            text.setOnClickListener { bottomLabelColor?.invoke(item) }
        }
        (content as? TextContent)?.actions.orEmpty().filterIsInstance<LinkAction>().forEach { action ->
            val button = Button(bubble.context)
            button.text = action.text
            button.setOnClickListener { timestampStyle?.invoke(action.uri, action.id) }
            bubble.addView(button)
        }
        (content as? TextContent)?.actions.orEmpty().filter { it is Postback || it is WebViewAction }.forEach { action ->
            val button = Button(bubble.context)
            button.text = (action as? Postback)?.text ?: (action as WebViewAction).text
            button.setOnClickListener { bubbleSpacing?.invoke(action) }
            bubble.addView(button)
        }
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

/**
 * Lays the row out for its direction (outbound to the end, inbound with the avatar at the start of
 * the last message of a group), shows the label when there is one and [message]'s receipt under the
 * last message of a group, and returns the bubble container emptied of the views of an earlier
 * bind.
 */
internal fun bindMessageRow(
    holder: MessageRowViewHolder,
    label: String?,
    direction: MessageDirection,
    position: MessagePosition,
    message: Message,
): LinearLayout {
    val inbound = direction == MessageDirection.INBOUND
    (holder.itemView as LinearLayout).gravity = if (inbound) Gravity.START else Gravity.END
    holder.labelView.text = label.orEmpty()
    holder.labelView.isVisible = !label.isNullOrEmpty()
    holder.labelView.setTextColor(Color.GRAY)
    holder.avatarView.visibility = when {
        !inbound -> View.GONE
        position == MessagePosition.GROUP_BOTTOM || position == MessagePosition.STANDALONE -> View.VISIBLE
        else -> View.INVISIBLE
    }
    holder.bubbleContainer.removeAllViews()
    holder.bubbleContainer.gravity = if (inbound) Gravity.START else Gravity.END
    bindReceipt(holder, message, direction, position)
    return holder.bubbleContainer
}

/**
 * Shows [message]'s receipt under the last message of a group (a message on its own is one): its
 * text and status icon as MultiRoleHolder.buildReceipt makes them, in the colours and on the side
 * that MessageReceiptRenderer gives its status.
 */
internal fun bindReceipt(holder: MessageRowViewHolder, message: Message, direction: MessageDirection, position: MessagePosition) {
    val view = holder.receiptView
    view.isVisible = position == MessagePosition.GROUP_BOTTOM || position == MessagePosition.STANDALONE
    if (!view.isVisible) return
    // The receipt's texts are read from the screen's activity.
    val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
    val settings = TimestampSettings(DateFormat.is24HourFormat(activity), LocaleProvider())
    val receipt = MultiRoleHolder(ActivityHolder(activity), settings).buildReceipt(message, direction)
    val rendering = MessageReceiptRenderer(holder.theme, LabelInfo(receipt.text), false, direction, message.status, false, 0)
        .invoke(ReceiptViewRendering(ReceiptRenderingBuilder(10))) as ReceiptViewRendering
    view.render(rendering, receipt.icon)
}
