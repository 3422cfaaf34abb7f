package app.events4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.conversation.model.FileContent
import app.conversation.model.Reply
import app.filestate.FileItemView
import app.message.model.FileMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.message.model.QuickReply
import functions.Callback
import zendesk.core.ui.android.internal.model.MessageDirection

/**
 * kind 0 is the file message row (a FileItemView): a tap on the file hands the container to value.
 * Any other kind is the quick-reply row: a tap on an option hands its Reply to value.
 */
internal class StyledDelegate(val kind: Int) : AdapterDelegate<MessageItem, RecyclerView.ViewHolder>() {
    var value: Callback? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        if (kind == 0) item is FileMessageContainer else item is QuickReply

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        if (kind == 0) return createMessageRow(parent, theme)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zma_quick_reply_row, parent, false)
        return QuickReplyViewHolder(view, theme.actionColor, theme.onActionColor)
    }

    override fun onBindViewHolder(item: MessageItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        if (kind == 0) {
            item as FileMessageContainer
            viewHolder as MessageRowViewHolder
            val bubble = bindMessageRow(viewHolder, item.label, item.direction, item.position, item.message)
            val content = item.message.content as? FileContent ?: return
            // FileCellMapper makes the cell's rendering (the file's name and size, its colours on
            // the bubble of its side, and its tap), which FileItemView draws.
            val outbound = item.direction == MessageDirection.OUTBOUND
            val container = ImageMessageContainer(
                item.id, item.label, item.avatarUrl, item.direction, item.position, item.shape, item.status, item.message, item.receipt, null
            )
            val onClick = object : app.callback.Callback {
                override fun invoke(p1: Any?): Any? = value?.invoke(item)
            }
            val file = FileItemView(bubble.context)
            file.bind(FileCellMapper(
                content,
                if (outbound) viewHolder.theme.onMessageColor else viewHolder.theme.onBackgroundColor,
                if (outbound) viewHolder.theme.outboundColor else viewHolder.theme.inboundColor,
                container, onClick, 0
            ))
            bubble.addView(file)
            return
        }
        item as QuickReply
        viewHolder as QuickReplyViewHolder
        val row = viewHolder.quickReplyView
        row.removeAllViews()
        for (reply in item.replies) {
            reply as Reply
            val option = Button(row.context)
            option.text = reply.text
            option.setBackgroundColor(viewHolder.quickReplyColor)
            option.setTextColor(viewHolder.quickReplyTextColor)
            option.setOnClickListener { value?.invoke(reply) }
            // A gap between the options keeps neighbouring buttons apart.
            row.addView(option, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginStart = 16 })
        }
    }
}
