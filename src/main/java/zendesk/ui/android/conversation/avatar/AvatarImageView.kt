package zendesk.ui.android.conversation.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Shows the avatar of the author beside a message in the message log.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr)
