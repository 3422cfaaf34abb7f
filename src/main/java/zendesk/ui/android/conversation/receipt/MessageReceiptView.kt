package zendesk.ui.android.conversation.receipt

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The receipt line under a message (its status and time).
 */
class MessageReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object e
}
