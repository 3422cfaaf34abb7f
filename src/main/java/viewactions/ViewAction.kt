package viewactions

import zendesk.ui.android.conversation.quickreply.QuickReplyView

/**
 * A view's tap handler, by kind. Kind 5 (a quick-reply button of a [QuickReplyView]) hands the
 * tapped option on to the row's own tap handler, the one its current rendering holds.
 */
class ViewAction(@JvmField val view: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(option: Any?): Any? {
        val rowView = view as QuickReplyView
        (rowView.c.onClick as ((Any?) -> Any?)?)?.invoke(option)
        return Unit
    }
}
