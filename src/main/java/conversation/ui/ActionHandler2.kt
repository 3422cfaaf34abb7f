package conversation.ui

import android.view.View
import zendesk.messaging.R

/** A conversation cell's unread count: its badge view, looked up in the cell's inflated layout. */
internal class ActionHandler2(view: View) {
    val badgeView: Any = view.findViewById<View>(R.id.conversation_cell_unread_count)
}
