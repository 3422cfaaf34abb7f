package holders

import android.view.View
import zendesk.messaging.R

/**
 * A conversation cell's avatar: its image view, looked up in the cell's inflated layout, and the
 * [disposable] of the image request that loads into it (null until one is made), which the cell
 * disposes of before it makes the next one and when it leaves the window.
 */
class ActionHandler(view: View) {
    val imageView: Any = view.findViewById<View>(R.id.conversation_cell_avatar)

    var disposable: Any? = null
}
