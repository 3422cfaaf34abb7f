package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.T_2
import app.events4.RenderingMapper
import app.message.model.MessageItem
import app.conversation.model.FailedStatus
import app.conversation.model.FileContent
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.Postback
import app.conversation.model.WebViewAction
import app.message.model.FileMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import functions.Callback
import functions.JobSubmitter
import ui.TaskRunner
import zendesk.android.messaging.UrlSource
import zendesk.core.ui.android.internal.model.MessageActionSize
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
 * hands the rendering's handlers to the adapter's cells and shows the rendering's messages; a new
 * last row is gone to when the log showed the one before it or the rendering asks for it
 * (forceScrollToBottom), else, when the rendering offers the latest messages (autoScrollEnabled),
 * a see-latest banner offers it and a tap on it takes the log there (TaskRunner's kind 11).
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

    /** Whether a new last row waits for the list to take it. */
    private var newRowPending = false

    /** Where a form's answer to one of its fields goes, as it is given (form, field, value). */
    var onFormFieldChanged: (String, String, String) -> Unit = { _, _, _ -> }

    /** The answers kept for each form (form, then field, to value), which a form shows when bound again. */
    var formAnswers: Map<String, Map<String, String>> = emptyMap()

    /**
     * Replaces the rendering with what [update] makes of it, and shows it: its handlers go to the
     * cells (a tap on a failed message sends it again, on an image or a file opens it; a postback
     * button sends it, a link or webview button opens it through the rendering's uri handlers).
     * Once the list has taken a new last row, TaskRunner's kind 11 goes to it or offers it.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(update: (MessageLogStateSnapshot) -> MessageLogStateSnapshot) {
        val rendering = update(T)
        // The last row arrived when the log didn't show it before.
        val newest = rendering.conversationState.messages.lastOrNull() as MessageItem?
        val sameItem = ConversationItemDiffCallback()
        val arrived = newest != null && T.conversationState.messages.none { sameItem.areItemsTheSame(it as MessageItem, newest) }
        T = rendering
        val links = object : JobSubmitter {
            override fun invoke(uri: Any?, id: Any?) = rendering.theme.a(uri as String, UrlSource.TEXT, false)
        }
        val actions = Callback { action ->
            when (action) {
                is Postback -> rendering.badgeStyle.invoke(action)
                is WebViewAction -> rendering.messageAppearance.b(action.uri, MessageActionSize.valueOf(action.size.name))
                is LinkAction -> rendering.theme.a(action.uri, UrlSource.TEXT, false)
            }
        }
        val rowTaps = Callback { row ->
            val message = when (row) {
                is MessageContainer -> row.message
                is ImageMessageContainer -> row.message
                is FileMessageContainer -> row.message
                else -> null
            }
            val content = message?.content
            when {
                message?.status is FailedStatus -> rendering.footerStyle.invoke(message)
                content is ImageContent -> rendering.sendButtonStyle.invoke(content.mediaUrl)
                content is FileContent -> rendering.sendButtonStyle.invoke(content.mediaUrl)
            }
        }
        with(adapter) {
            messageDelegate.bottomLabelColor = rowTaps
            messageDelegate.bubbleSpacing = actions
            messageDelegate.timestampStyle = links
            messageDelegate.theme = rendering.conversationState.messagingTheme
            messageDelegate.uriHandler = rendering.theme
            // The text cell's copy hands its text to the rendering's copy, with the log's context.
            messageDelegate.copyTextAction = { text -> rendering.composerStyle.invoke(text, context) }
            // A form's submit hands on the form and its answered fields.
            formDelegate.bottomLabelColor = Callback { (it as Pair<*, *>).let { (form, fields) -> rendering.inputStyle.invoke(form, fields) } }
            formDelegate.attachmentSpacing = rendering.timestampStyle
            formDelegate.onFieldChanged = onFormFieldChanged
            formDelegate.answers = formAnswers
            formDelegate.theme = rendering.conversationState.messagingTheme
            messageActionDelegate.bottomLabelColor = rowTaps
            messageActionDelegate.contextFunctions = links
            messageActionDelegate.theme = rendering.conversationState.messagingTheme
            messageActionDelegate.uriHandler = rendering.theme
            messageActionDelegate.sizedUriHandler = rendering.messageAppearance
            postbackDelegate.loadingColor = rendering.typingStyle
            postbackDelegate.theme = rendering.conversationState.messagingTheme
            imageDelegate.value = rendering.headerStyle
            imageDelegate.theme = rendering.conversationState.messagingTheme
            dateDelegate.value = rowTaps
            dateDelegate.theme = rendering.conversationState.messagingTheme
            statusDelegate.theme = rendering.conversationState.messagingTheme
            typingDelegate.theme = rendering.conversationState.messagingTheme
            // The load-more row retries through the rendering's retry.
            actionDelegate.theme = { rendering.avatarStyle.invoke(); Unit }
            setBackgroundColor(rendering.conversationState.messagingTheme.backgroundColor)
            // Once the list has the new rows, before it lays them out (so that the rows in view are the old ones). A later
            // render's list can take the place of this one before it is taken, so the new row waits for the next list taken.
            if (arrived) newRowPending = true
            submitList(rendering.conversationState.messages as List<MessageItem>) {
                if (newRowPending) {
                    newRowPending = false
                    TaskRunner(this@MessageLogView, 11).run()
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

        /** Shows the see-latest banner, whose tap takes the log to the newest of [messages], while the log doesn't show its newest row. */
        @JvmStatic
        fun i(view: MessageLogView, messages: List<*>) {
            if (view.U.findLastVisibleItemPosition() >= view.adapter.itemCount - 1) return
            view.a0 = false
            view.Q.a(RenderingMapper(3, view, messages))
        }
    }
}
