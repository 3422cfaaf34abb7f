/*
 * Rebuilds a text cell's state for one message item. invoke takes the current TextCellState and
 * starts a new TextCellBuilder from its title and actions. It then replaces the actions value with
 * the TextCellViewState that TextCellStateMapper derives from the same item and the colors and
 * padding held here. Finally it installs callbacks for title, avatar, bubble, tint, onAction and
 * footer, each wrapping the item, view holder or collaborators given to the constructor. The
 * inputs are stored unchanged, so one instance renders the same item on every call.
 */
package app.events4

import app.callbacks.Callback
import app.callbacks.JobSubmitter
import app.cellbuilder.TextCellBuilder
import app.conversation.dispatch.ConversationLambda
import app.conversation.dispatch.DispatchingCallback
import app.message.model.MessageItem
import app.tint.TintCallback
import app.ui.textcell.TextCellState
import app.ui.textcell.TextCellViewState
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Colors, padding and text size are forwarded to TextCellStateMapper by position, so their order
 * here must match that constructor's parameter order.
 */
internal class ConversationCellRenderer(
    private val item: MessageItem,
    private val inboundColor: Int,
    private val failedColor: Int,
    private val outboundColor: Int,
    private val inboundIconColor: Int,
    private val sendingColor: Int,
    private val errorColor: Int,
    private val textCellView: TextCellView,
    private val holder: MessageViewHolder,
    private val timestampColor: Int,
    private val labelColor: Int,
    private val bubbleColor: Int,
    private val bubbleTextColor: Int,
    private val strokeColor: Int,
    private val iconColor: Int,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val textSize: Int,
    private val actionRenderer: Callback,
    private val actionHandler: CampaignStore,
    private val footerRenderer: RepositoryFactory,
    private val attachmentRenderer: zendesk.messaging.android.internal.m,
    private val stateHolder: CellStateHolder,
    private val snapshotState: androidx.compose.runtime.snapshots.m,
    private val actionListener: JobSubmitter
) : Callback {
    /**
     * Expects a TextCellState; any other argument fails the cast with ClassCastException before
     * anything is built.
     */
    override fun invoke(rendering: Any?): Any? {
        rendering as TextCellState
        return TextCellState(TextCellBuilder(1).apply {
            title = rendering.title
            val currentRendering = rendering.actions
            this.actions = currentRendering

            // A new mapper is created on each call and applied to the incoming actions value; its
            // TextCellViewState result replaces the value copied just above.
            this.actions = TextCellStateMapper(
                item,
                inboundColor,
                failedColor,
                outboundColor,
                inboundIconColor,
                sendingColor,
                errorColor,
                textCellView,
                holder,
                timestampColor,
                labelColor,
                bubbleColor,
                bubbleTextColor,
                strokeColor,
                iconColor,
                paddingStart,
                paddingEnd, textSize
            )(currentRendering) as TextCellViewState

            title = ConversationLambda(item, actionRenderer, actionHandler, 6)
            avatar = ConversationLambda(item, footerRenderer, actionRenderer, 7)
            bubble = UrlClickListener(holder, attachmentRenderer, 1)
            tint = TintCallback(stateHolder, 4)
            onAction = DispatchingCallback(snapshotState, 29)
            footer = ActionTextHandler(actionListener, 1)
        })
    }
}
