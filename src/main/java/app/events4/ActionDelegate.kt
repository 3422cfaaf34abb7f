package app.events4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.carousel.BaseRequest
import app.carousel.CarouselCellState
import app.carousel.NotificationLogMessages
import app.conversation.model.Carousel
import app.callbacks.LogMessageSupplier
import app.conversation.model.ImageContent
import app.conversation.model.Postback
import app.conversation.model.mediaOf
import app.message.model.CarouselContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.types.ImageCellStateHolder
import functions.Callback
import functions.JobSubmitter
import java.util.concurrent.Executor
import zendesk.messaging.android.internal.k_2
import zendesk.messaging.android.internal.m
import zendesk.messaging.android.internal.q_2

/**
 * kind 0 is the carousel row: the carousel cell (NotificationLogMessages) shows what
 * ConversationStateMapper makes of the message; a tap on a card's button marks a postback as
 * loading in postbackStatuses and hands the action to loadingColor. Any other kind is
 * the image row: an ImageCellStateHolder that ImageCellFactory renders (its caption, its link and
 * webview buttons to the log's url handlers) and ImageCellMapper its image (read on ioExecutor,
 * shown on mainExecutor); a tap on a failed image hands the row to bottomLabelColor (ActionHandler),
 * one on a sent image opens it through uriHandler.
 */
internal class ActionDelegate(val kind: Int) : AdapterDelegate<MessageItem, RecyclerView.ViewHolder>() {
    var bottomLabelColor: Callback? = null
    var ioExecutor: Executor? = null
    var mainExecutor: Executor? = null
    var theme: MessagingTheme = MessagingTheme.DEFAULT
    var contextFunctions: JobSubmitter? = null
    var backgroundColor: JobSubmitter? = null
    var loadingColor: Callback? = null
    var unreadBadgeStyle: JobSubmitter? = null

    /** The message log's url handler (MessageLogState.theme) and its webview actions' (messageAppearance). */
    var uriHandler: m = k_2.a
    var sizedUriHandler: q_2 = k_2.b

    /** Postback ids whose send is under way, mapped to true. */
    var postbackStatuses: HashMap<String, Boolean> = HashMap()

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        if (kind == 0) item is CarouselContainer else item is ImageMessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        if (kind == 0) createMessageRow(parent, theme)
        else AgentMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zma_message_item_agent, parent, false), theme)

    override fun onBindViewHolder(item: MessageItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        if (kind == 0) bindCarousel(item as CarouselContainer, viewHolder as MessageRowViewHolder)
        else bindImage(item as ImageMessageContainer, viewHolder as AgentMessageViewHolder)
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

    private fun bindImage(item: ImageMessageContainer, holder: AgentMessageViewHolder) {
        val bubble = with(holder) {
            bindMessageRow(itemView, textView, avatarView, container, receiptView, theme, item.label, item.direction, item.position, item.message)
        }
        val content = item.message.content as? ImageContent ?: return
        val cell = ImageCellStateHolder(bubble.context)
        cell.setBackgroundColor(holder.theme.inboundColor)
        val size = bubble.resources.displayMetrics.widthPixels * 2 / 3
        // A failed image's tap hands the row on, to be sent again.
        val onFailed = object : app.callback.Callback {
            override fun invoke(p1: Any?): Any? = bottomLabelColor?.invoke(item)
        }
        cell.render(
            ImageCellFactory(
                content, bubble, item, cell, 0, 0, size, size / 2, 0, 0, size / 2, size, item.avatarUrl.orEmpty(), uriHandler,
                LogMessageSupplier(30, bottomLabelColor, item), holder, UrlActionHandler(sizedUriHandler, 0),
                // The image cell shows no postback buttons.
                { _, _ -> },
            ),
            content.actions.orEmpty(),
        )
        cell.renderMedia(ImageCellMapper(mediaOf(content), item, size, size / 2, 0, onFailed, uriHandler), ioExecutor, mainExecutor)
        bubble.addView(cell)
    }
}
