package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.model.MessageItem
import messaging.view.EdgeEffectFactory
import messaging.view.MessageLogState
import messaging.view.MessageLogStateSnapshot
import zendesk.messaging.android.internal.conversationscreen.ConversationAdapter

/**
 * The conversation's message log: its rows in a list, shown through ConversationAdapter. A render
 * hands the rendering's handlers to the adapter's cells, each to the cells whose default it
 * stands for in MessageLogState, and shows the rendering's messages.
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
    val U: LinearLayoutManager = LinearLayoutManager(context)

    internal val adapter = ConversationAdapter()

    init {
        P.layoutManager = U
        P.adapter = adapter
        P.edgeEffectFactory = EdgeEffectFactory(this)
        addView(P, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Replaces the rendering with what [update] makes of it, and shows it. */
    @Suppress("UNCHECKED_CAST")
    fun render(update: (MessageLogStateSnapshot) -> MessageLogStateSnapshot) {
        val rendering = update(T)
        T = rendering
        with(adapter) {
            messageDelegate.bottomLabelColor = rendering.footerStyle
            messageDelegate.bubbleSpacing = rendering.badgeStyle
            messageDelegate.timestampStyle = rendering.composerStyle
            messageDelegate.theme = rendering.conversationState.messagingTheme
            formDelegate.bottomLabelColor = rendering.footerStyle
            formDelegate.attachmentSpacing = rendering.timestampStyle
            formDelegate.theme = rendering.conversationState.messagingTheme
            messageActionDelegate.bottomLabelColor = rendering.footerStyle
            messageActionDelegate.contextFunctions = rendering.composerStyle
            messageActionDelegate.theme = rendering.conversationState.messagingTheme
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
                if (rendering.conversationState.scrollToBottom && itemCount > 0) P.scrollToPosition(itemCount - 1)
            }
        }
    }
}
