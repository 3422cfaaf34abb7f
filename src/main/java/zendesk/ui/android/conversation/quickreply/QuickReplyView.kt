package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of quick-reply options under the last message.
 */
class QuickReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /** The row's current rendering: its options and colours, and where a tapped option goes. */
    @JvmField
    var c: quickreply.QuickReplyRendering = quickreply.QuickReplyRendering(actions.ActionHandler(6))
}
