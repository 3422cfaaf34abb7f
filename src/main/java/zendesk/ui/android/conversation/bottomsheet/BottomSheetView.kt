/*
 * Each render call swaps in the rendering that a caller's update makes of the current one, then
 * copies its state into the text views. The button's listener reads the rendering field at tap
 * time, so a tap runs the action handler of the newest rendering.
 */
package zendesk.ui.android.conversation.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A panel at the bottom of a screen with a message and one action button; it shows while its
 * state's showBottomSheet is true.
 */
class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var rendering = BottomSheetRendering()
    private val messageView = TextView(context)
    private val actionButton = Button(context)

    init {
        orientation = HORIZONTAL
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionButton)
        actionButton.setOnClickListener { rendering.onActionClicked() }
        // Applies the default rendering at once, so the panel starts hidden, because
        // showBottomSheet defaults to false.
        render { it }
    }

    fun render(renderingUpdate: (BottomSheetRendering) -> BottomSheetRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        messageView.text = state.messageText
        actionButton.text = state.actionText
        // A null colour leaves the last colour that was set in place, rather than resetting it.
        state.backgroundColor?.let { setBackgroundColor(it) }
        state.messageTextColor?.let { messageView.setTextColor(it) }
        state.actionTextColor?.let { actionButton.setTextColor(it) }
        visibility = if (state.showBottomSheet) VISIBLE else GONE
    }
}
