/*
 * Restyles a text cell as a label. Given a TextCellState, it builds a new state with the same
 * title and replaces the actions state with a copy that carries a fixed string resource as its
 * text and the textColor given here. The copy's bubble color comes from JsonUtils.colorFor, using
 * the item's settings and direction.
 */
package app.events4

import app.callbacks.Callback
import app.cellbuilder.TextCellBuilder
import app.common.ComposeHelpers
import app.message.model.MessageItem
import app.types.JsonUtils
import app.ui.textcell.TextCellState
import zendesk.ui.android.conversation.textcell.TextCellView

internal class LabelCellRenderer(
    private val textCellView: TextCellView,
    private val textColor: Int,
    private val textSize: Int,
    private val item: MessageItem
) : Callback {
    override fun invoke(rendering: Any?): Any? {
        rendering as TextCellState
        return TextCellState(TextCellBuilder(1).apply {
            title = rendering.title
            val currentRendering = rendering.actions
            actions = currentRendering

            // The string is resolved through the cell view's context on every call rather than
            // cached.
            val labelString = textCellView.context.getString(2131952023)

            actions = currentRendering.copy(
                text = labelString,
                textColor = textColor,
                iconColor = ComposeHelpers.applyAlpha(0.5f, textSize),
                bubbleColor = JsonUtils.colorFor(item.settings, item.direction)
            )
        })
    }
}
