// A view's click listener; kind tells whose click it is and target holds what the click reports to.
// Kind 7 is a conversation cell's: its state's click listener runs.
package listeners

import android.view.View
import conversation.ui.ConversationCellState

class ClickHandler(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as ConversationCellState).clickListener.invoke()
        }
    }
}
