package app.events4

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.adapter.AdapterDelegate
import app.carousel.BaseRequest
import app.carousel.CarouselCellState
import app.carousel.NotificationLogMessages
import app.conversation.model.Carousel
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.Postback
import app.message.model.CarouselContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.types.ImageCellStateHolder
import functions.Callback
import functions.JobSubmitter
import java.util.concurrent.Executor

/**
 * kind 0 is the carousel row: the carousel cell (NotificationLogMessages) shows what
 * ConversationStateMapper makes of the message; a tap on a card's button marks a postback as
 * loading in postbackStatuses and hands the action to loadingColor. Any other kind is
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
        val bubble = bindMessageRow(holder, item.label, item.direction, item.position, item.message)
        // The carousel shows its author's avatar as its first entry.
        holder.avatarView.visibility = View.GONE
        val carousel = item.message.content as? Carousel ?: return
        val theme = holder.theme
        // A card's button hands on the action its request stands for; a postback is marked as
        // under way.
        val onRequest = object : app.callback.Callback {
            override fun invoke(request: Any?): Any? {
                val action = carousel.items.flatMap { it.actions }.firstOrNull { it.id == (request as BaseRequest).name }
                if (action is Postback) postbackStatuses[action.id] = true
                action?.let { loadingColor?.invoke(it) }
                return Unit
            }
        }
        val cell = NotificationLogMessages(bubble.context)
        // The carousel's colours, in CarouselRendering's order: navigation button and icon, system
        // message, text, margin, card, action text, disabled action text, focus border, disabled
        // action background and action background.
        val state = ConversationStateMapper(
            item, theme.actionColor, theme.onPrimaryColor, theme.onBackgroundColor, theme.onBackgroundColor, 0,
            theme.elevatedColor, theme.onActionColor, theme.onBackgroundColor, theme.actionColor,
            theme.elevatedColor, theme.actionColor, holder, bubble, carousel, onRequest,
        ).invoke(null) as CarouselCellState
        cell.render(state)
        bubble.addView(cell, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun bindImage(item: ImageMessageContainer, holder: MessageRowViewHolder) {
        val bubble = bindMessageRow(holder, item.label, item.direction, item.position, item.message)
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
