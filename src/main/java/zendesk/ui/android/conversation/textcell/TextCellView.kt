package zendesk.ui.android.conversation.textcell

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A message's text cell: [b] shows the text; [a] is its rendering, whose [Rendering.a] takes the
 * cell's whole text when the cell is pressed with nothing selected.
 */
class TextCellView(context: Context) : FrameLayout(context) {
    @JvmField
    val b = TextView(context)

    @JvmField
    var a = Rendering()

    init {
        addView(b)
    }

    class Rendering(@JvmField val a: (String) -> Unit = {})
}
