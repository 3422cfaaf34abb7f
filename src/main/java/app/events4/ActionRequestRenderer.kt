package app.events4

import app.message.model.MessagingTheme
import app.typing.TypingIndicatorCellState
import app.views.ActionViewRendering
import com.android.billingclient.api.s_2

/**
 * Colours the typing indicator from the theme: the bubble in the background colour, the dots in the
 * foreground colour. kind names the row (1: the typing indicator).
 */
internal class ActionRequestRenderer(
    private val theme: MessagingTheme,
    val kind: Int,
) : (ActionViewRendering) -> ActionViewRendering {

    override fun invoke(rendering: ActionViewRendering): ActionViewRendering {
        val builder = s_2(15)
        builder.b = rendering.state
        builder.b = TypingIndicatorCellState(theme.backgroundColor, theme.foregroundColor)
        return ActionViewRendering(builder)
    }
}
