package zendesk.ui.android.conversation.messagesdivider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import analytics.bridge.MessagesDividerState

/**
 * The divider between messages (new messages, conversation history): a line, the label, a line.
 */
class MessagesDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val startLine = View(context)
    private val label = TextView(context)
    private val endLine = View(context)

    var state: MessagesDividerState = MessagesDividerState("", null, null, null)
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val lineHeight = resources.displayMetrics.density.toInt().coerceAtLeast(1)
        val margin = (8 * resources.displayMetrics.density).toInt()
        addView(startLine, LayoutParams(0, lineHeight, 1f))
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, margin, 0)
        })
        addView(endLine, LayoutParams(0, lineHeight, 1f))
    }

    /**
     * Replaces the state by what renderingUpdate makes of the current one (a MessagesDividerState,
     * or the cast fails) and shows it.
     */
    fun a(renderingUpdate: (MessagesDividerState) -> Any?) {
        state = renderingUpdate(state) as MessagesDividerState
        state.textStyle?.let { label.setTextAppearance(it) }
        label.text = state.text
        state.textColor?.let { label.setTextColor(it) }
        state.dividerColor?.let {
            startLine.setBackgroundColor(it)
            endLine.setBackgroundColor(it)
        }
    }
}
