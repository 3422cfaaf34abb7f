package zendesk.ui.android.conversation.composer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.composer.MessageComposerRendering

/**
 * The field where the user writes a message ([c]) with its send button, which shows while there
 * is text to send ([b]); [e] is its rendering, the state and the events' handlers.
 */
class MessageComposerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField
    val c = EditText(context)

    private val sendButton = Button(context)

    var e: MessageComposerRendering = MessageComposerRendering()
        private set

    init {
        orientation = HORIZONTAL
        addView(c, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.text = "Send"
        addView(sendButton)
        b(false)
    }

    /** Shows the send button (and lets it be pressed) when [visible]. */
    fun b(visible: Boolean) {
        sendButton.visibility = if (visible) VISIBLE else GONE
        sendButton.isEnabled = visible
    }

    /** Replaces the rendering by what [renderingUpdate] makes of the current one and shows its state. */
    fun render(renderingUpdate: (MessageComposerRendering) -> MessageComposerRendering) {
        e = renderingUpdate(e)
        val state = e.state
        c.isEnabled = state.enabled
        c.setTextColor(state.textColor)
        visibility = state.visibility
    }
}
