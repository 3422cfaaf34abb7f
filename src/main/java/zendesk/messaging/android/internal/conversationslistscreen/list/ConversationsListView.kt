package zendesk.messaging.android.internal.conversationslistscreen.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The conversations list part of the conversations screen: a frame whose child list is found by its
 * id. Its companion goes under the name [f] that its callers read; [f.b] takes the list to its top.
 */
class ConversationsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object f {
        /** Takes [view]'s list of conversations back to its first row (posted once the list shows). */
        @JvmStatic
        fun b(view: ConversationsListView) {
            view.findViewById<RecyclerView>(2131362552)?.scrollToPosition(0)
        }
    }
}
