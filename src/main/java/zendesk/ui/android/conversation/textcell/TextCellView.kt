package zendesk.ui.android.conversation.textcell

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.builders.StateBuilder
import app.ui.textcell.TextCellState

/**
 * A message's text cell: [b] shows the text; [a] is its state, whose title handler takes the
 * cell's whole text when the cell is pressed with nothing selected.
 */
class TextCellView(context: Context) : FrameLayout(context) {
    @JvmField
    val b = TextView(context)

    @JvmField
    var a = TextCellState(StateBuilder(0))

    init {
        addView(b)
    }

    /**
     * Restores the text's default background (when the cell loses focus): the state's bubble
     * drawable, or none.
     */
    fun c() {
        val bubble = a.actions.bubbleColor
        if (bubble != null) {
            b.setBackgroundResource(bubble)
        } else {
            b.background = null
        }
    }

    companion object {
        /** A static the cell's listeners read before they use the cell; its value is unused. */
        @JvmField
        val K: Int = 0
    }
}
