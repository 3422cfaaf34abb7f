package zendesk.ui.android.conversation.composer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import app.composer.ComposerAction
import app.composer.MessageComposerRendering
import app.conversation.dispatch.DispatchingCallback

/**
 * The field where the user writes a message ([c]) with its send button, which shows while there
 * is text to send ([b]), and the attach button; [e] is its rendering, the state and the events'
 * handlers. A change of the text goes to the rendering (DispatchingCallback's kind 5) and, while
 * there is text, tells that the user types; the buttons run ComposerAction's submission and
 * attachment picker.
 */
class MessageComposerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    @JvmField
    val c = EditText(context)

    private val sendButton = Button(context)

    private val attachButton = Button(context)

    var e: MessageComposerRendering = MessageComposerRendering()
        private set

    init {
        orientation = HORIZONTAL
        c.hint = "Type a message"
        addView(c, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.text = "Send"
        addView(sendButton)
        attachButton.text = "Attach"
        addView(attachButton)
        b(false)
        c.doAfterTextChanged { text ->
            if (text.isNullOrBlank()) b(false)
            DispatchingCallback(this, 5).invoke(text)
            if (!text.isNullOrBlank()) e.onTyping()
        }
        sendButton.setOnClickListener { ComposerAction.ComposerSubmissionAction(this).invoke() }
        attachButton.setOnClickListener { ComposerAction.AttachmentButtonPressedAction(this).invoke() }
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
        attachButton.visibility = state.visibility
    }
}
