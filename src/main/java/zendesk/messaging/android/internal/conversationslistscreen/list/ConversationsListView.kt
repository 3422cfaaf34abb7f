package zendesk.messaging.android.internal.conversationslistscreen.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The conversations list part of the conversations screen: a frame whose child list is found by its
 * id. Its companion goes under the name [f] that its callers read.
 */
class ConversationsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object f
}
