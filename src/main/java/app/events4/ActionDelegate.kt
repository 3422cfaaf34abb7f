package app.events4

import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter.AdapterDelegate
import app.conversation.model.Carousel
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.MessageAction
import app.conversation.model.Postback
import app.conversation.model.WebViewAction
import app.message.model.CarouselContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.types.ImageCellStateHolder
import functions.Callback
import functions.JobSubmitter
import java.util.concurrent.Executor
import app.conversation.model.MessageItem as CarouselItem

/**
 * kind 0 is the carousel row: one card per carousel item, one button per action; a tap marks a
 * postback as loading in postbackStatuses and hands the action to loadingColor. Any other kind is
 * the image row: the image is read on ioExecutor and shown on mainExecutor; a tap on it hands the
 * container to bottomLabelColor, and a link button hands its uri and id to contextFunctions.
 */
internal class ActionDelegate(val kind: Int) : AdapterDelegate<MessageItem, MessageRowViewHolder>() {
    var bottomLabelColor: Callback? = null
    var ioExecutor: Executor? = null
    var mainExecutor: Executor? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT
    var contextFunctions: JobSubmitter? = null
    var backgroundColor: JobSubmitter? = null
    var loadingColor: Callback? = null
    var unreadBadgeStyle: JobSubmitter? = null

    /** Postback ids whose send is under way, mapped to true. */
    var postbackStatuses: HashMap<String, Boolean> = HashMap()

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        if (kind == 0) item is CarouselContainer else item is ImageMessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageRowViewHolder = createMessageRow(parent, theme)

    override fun onBindViewHolder(item: MessageItem, viewHolder: MessageRowViewHolder, payloads: List<Any>) {
        if (kind == 0) bindCarousel(item as CarouselContainer, viewHolder) else bindImage(item as ImageMessageContainer, viewHolder)
    }

    private fun bindCarousel(item: CarouselContainer, holder: MessageRowViewHolder) {
        val bubble = bindMessageRow(holder, item.label, item.direction, item.position)
        val context = bubble.context
        val cards = LinearLayout(context)
        cards.orientation = LinearLayout.HORIZONTAL
        val carousel = item.message.content as? Carousel
        for (entry in carousel?.items.orEmpty()) {
            entry as CarouselItem
            val card = LinearLayout(context)
            card.orientation = LinearLayout.VERTICAL
            card.setBackgroundColor(holder.theme.elevatedColor)
            card.setPadding(24, 16, 24, 16)
            val title = TextView(context)
            title.text = entry.title
            title.setTextColor(holder.theme.onBackgroundColor)
            card.addView(title)
            if (!entry.description.isNullOrEmpty()) {
                val description = TextView(context)
                description.text = entry.description
                description.setTextColor(holder.theme.onBackgroundColor)
                card.addView(description)
            }
            for (action in entry.actions) {
                card.addView(actionButton(action, holder))
            }
            cards.addView(card)
        }
        val scroller = HorizontalScrollView(context)
        scroller.addView(cards)
        bubble.addView(scroller)
    }

    private fun actionButton(action: MessageAction, holder: MessageRowViewHolder): Button {
        val button = Button(holder.itemView.context)
        val loading = postbackStatuses[action.id] == true || (action as? Postback)?.isLoading == true
        button.text = when (action) {
            is Postback -> action.text
            is LinkAction -> action.text
            is WebViewAction -> action.text
            else -> action.id
        }
        button.isEnabled = !loading
        button.setBackgroundColor(holder.theme.actionColor)
        button.setTextColor(holder.theme.onPrimaryColor)
        button.setOnClickListener {
            if (action is Postback) {
                postbackStatuses[action.id] = true
                button.isEnabled = false
            }
            loadingColor?.invoke(action)
        }
        return button
    }

    private fun bindImage(item: ImageMessageContainer, holder: MessageRowViewHolder) {
        val bubble = bindMessageRow(holder, item.label, item.direction, item.position)
        val content = item.message.content as? ImageContent
        val cell = ImageCellStateHolder(bubble.context)
        cell.setBackgroundColor(holder.theme.inboundColor)
        cell.setOnClickListener { bottomLabelColor?.invoke(item) }
        bubble.addView(cell)
        if (content != null) {
            val size = bubble.resources.displayMetrics.widthPixels * 2 / 3
            val mapper = ImageCellStateMapper(
                content, bubble, item, cell, 0, 0, size, size / 2, 0, 0, size / 2, size, item.avatarUrl.orEmpty(),
            )
            cell.render(mapper, ioExecutor, mainExecutor)
        }
        for (action in content?.actions.orEmpty().filterIsInstance<LinkAction>()) {
            val button = Button(bubble.context)
            button.text = action.text
            button.setOnClickListener { contextFunctions?.invoke(action.uri, action.id) }
            bubble.addView(button)
        }
    }
}
