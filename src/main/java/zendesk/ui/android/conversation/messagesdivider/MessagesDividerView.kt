package zendesk.ui.android.conversation.messagesdivider

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The divider line between messages (new messages, conversation history).
 */
class MessagesDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
