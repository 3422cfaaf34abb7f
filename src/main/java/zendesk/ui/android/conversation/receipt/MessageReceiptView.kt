package zendesk.ui.android.conversation.receipt

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.receipt.ReceiptViewRendering
import zendesk.messaging.android.internal.model.MessageStatusIcon

/**
 * The receipt line under a message (its status and time).
 */
class MessageReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The receipt's text. */
    val textView: TextView = TextView(context)

    /** The status icon after the text; gone for a receipt without one. */
    val iconView: ImageView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        textView.textSize = 12f
        addView(textView)
        addView(iconView, LayoutParams(36, 36).apply { marginStart = 8 })
    }

    /**
     * Shows the rendering's text in its colour on the side of its position, with [icon] in the
     * rendering's icon colour; a received message's receipt shows an icon only when it failed.
     */
    fun render(rendering: ReceiptViewRendering, icon: MessageStatusIcon) {
        val state = rendering.state
        textView.text = state.text
        state.textColor?.let { textView.setTextColor(it) }
        gravity = Gravity.CENTER_VERTICAL or when (state.position) {
            MessageReceiptPosition.INBOUND, MessageReceiptPosition.INBOUND_FAILED -> Gravity.START
            else -> Gravity.END
        }
        iconView.isVisible = icon != MessageStatusIcon.NO_ICON && state.position != MessageReceiptPosition.INBOUND
        iconView.setImageResource(
            when (icon) {
                MessageStatusIcon.TAIL_SENDING -> android.R.drawable.ic_popup_sync
                MessageStatusIcon.TAIL_SENT -> android.R.drawable.checkbox_on_background
                MessageStatusIcon.FAILED -> android.R.drawable.ic_dialog_alert
                MessageStatusIcon.NO_ICON -> 0
            }
        )
        state.iconColor?.let { iconView.setColorFilter(it) }
    }

    companion object e
}
