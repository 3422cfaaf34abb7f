package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.T_2
import app.events4.RenderingMapper
import app.message.model.MessageItem
import java.util.concurrent.atomic.AtomicInteger
import messaging.view.EdgeEffectFactory
import messaging.view.LayoutChangeListener
import messaging.view.MessageLogState
import messaging.view.MessageLogStateSnapshot
import messaging.view.ScrollStateListener
import zendesk.messaging.android.internal.conversationscreen.ConversationAdapter
import zendesk.messaging.android.internal.conversationscreen.ConversationItemDiffCallback
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

/**
 * The conversation's message log: its rows in a list, shown through ConversationAdapter. A render
 * hands the rendering's handlers to the adapter's cells, each to the cells whose default it
 * stands for in MessageLogState, and shows the rendering's messages; a new last row is scrolled to
 * when the rendering asks for it (scrollToBottom). When the rendering offers
 * the latest messages (showSeeLatest) while the log doesn't show its newest row, a see-latest
 * banner takes the place of the scroll, and a tap on it takes the log there.
 */
class MessageLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The list of rows. */
    @JvmField
    val P: RecyclerView = RecyclerView(context)

    /** The current rendering. */
    @JvmField
    var T: MessageLogStateSnapshot = MessageLogStateSnapshot(MessageLogState())

    /** The list's layout manager. */
    @JvmField
    val U: T_2 = T_2(context)

    /** The see-latest banner, over the bottom of the list. */
    @JvmField
    val Q: ButtonBannerView = ButtonBannerView(context)

    /** How far the user has scrolled the list. */
    @JvmField
    val V = AtomicInteger(0)

    /** Whether the banner went because the newest messages came into view. */
    @JvmField
    var a0 = false

    /**
     * -1 while the user keeps the newest row out of view; otherwise the first row shown when that
     * was last noted, or the newest row when the log went there itself.
     */
    @JvmField
    val b0 = AtomicInteger(0)

    internal val adapter = ConversationAdapter()

    init {
        P.layoutManager = U
        P.adapter = adapter
        P.edgeEffectFactory = EdgeEffectFactory(this)
        P.addOnScrollListener(ScrollStateListener(this))
        P.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
        addView(P, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(Q, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    /** Replaces the rendering with what [update] makes of it, and shows it. */
    @Suppress("UNCHECKED_CAST")
    fun render(update: (MessageLogStateSnapshot) -> MessageLogStateSnapshot) {
        val rendering = update(T)
        // The last row arrived when the log didn't show it before.
        val newest = rendering.conversationState.messages.lastOrNull() as MessageItem?
        val sameItem = ConversationItemDiffCallback()
        val arrived = newest != null && T.conversationState.messages.none { sameItem.areItemsTheSame(it as MessageItem, newest) }
        // A new last row is offered rather than scrolled to when the user reads older ones.
        val offer = arrived && rendering.conversationState.showSeeLatest && b0.get() == -1
        T = rendering
        if (offer) P.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
        with(adapter) {
            messageDelegate.bottomLabelColor = rendering.footerStyle
            messageDelegate.bubbleSpacing = rendering.badgeStyle
            messageDelegate.timestampStyle = rendering.composerStyle
            messageDelegate.theme = rendering.conversationState.messagingTheme
            messageDelegate.uriHandler = rendering.theme
            @Suppress("UNCHECKED_CAST")
            messageDelegate.copyTextAction = rendering.onCopyTextAction as ((String) -> Unit)?
            formDelegate.bottomLabelColor = rendering.footerStyle
            formDelegate.attachmentSpacing = rendering.timestampStyle
            formDelegate.theme = rendering.conversationState.messagingTheme
            messageActionDelegate.bottomLabelColor = rendering.footerStyle
            messageActionDelegate.contextFunctions = rendering.composerStyle
            messageActionDelegate.theme = rendering.conversationState.messagingTheme
            messageActionDelegate.uriHandler = rendering.theme
            messageActionDelegate.sizedUriHandler = rendering.messageAppearance
            postbackDelegate.backgroundColor = rendering.inputStyle
            postbackDelegate.loadingColor = rendering.typingStyle
            postbackDelegate.unreadBadgeStyle = rendering.emptyStateStyle
            postbackDelegate.theme = rendering.conversationState.messagingTheme
            imageDelegate.value = rendering.headerStyle
            imageDelegate.theme = rendering.conversationState.messagingTheme
            dateDelegate.value = rendering.sendButtonStyle
            dateDelegate.theme = rendering.conversationState.messagingTheme
            statusDelegate.theme = rendering.conversationState.messagingTheme
            typingDelegate.theme = rendering.conversationState.messagingTheme
            // The load-more row retries through the rendering's load-more action.
            actionDelegate.theme = rendering.avatarStyle
            setBackgroundColor(rendering.conversationState.messagingTheme.backgroundColor)
            submitList(rendering.conversationState.messages as List<MessageItem>) {
                if (rendering.conversationState.scrollToBottom && arrived && !offer) {
                    P.scrollToPosition(itemCount - 1)
                    b0.set(itemCount - 1)
                }
            }
        }
    }

    companion object {
        /** The offset from the list's edge that a scroll to a row leaves: none. */
        const val c0 = 0

        /** Notes in [b0] where the log stands. */
        @JvmStatic
        fun g(view: MessageLogView) {
            view.b0.set(if (view.P.canScrollVertically(1)) -1 else view.U.findFirstVisibleItemPosition())
        }

        /** Offers the newest of [messages] when the log doesn't show it, unless the user went there. */
        @JvmStatic
        fun h(view: MessageLogView, messages: List<*>) {
            if (!view.a0 && view.b0.get() == -1 && messages.isNotEmpty()) i(view, messages)
        }

        /** Shows the see-latest banner, whose tap takes the log to the newest of [messages]. */
        @JvmStatic
        fun i(view: MessageLogView, messages: List<*>) {
            view.a0 = false
            view.Q.a(RenderingMapper(3, view, messages))
        }
    }
}
