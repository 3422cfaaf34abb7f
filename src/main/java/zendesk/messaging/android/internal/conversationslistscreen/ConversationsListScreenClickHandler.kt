package zendesk.messaging.android.internal.conversationslistscreen

/**
 * A tap on the conversations list screen, chosen by [kind]: 0 the new conversation button, 1 the
 * retry button of a failed load, anything else the bottom sheet's action.
 */
internal class ConversationsListScreenClickHandler(
    private val view: ConversationsListScreenView,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> view.dependencies.onCreateNew?.invoke()
            1 -> view.dependencies.onRefresh?.invoke()
            else -> ConversationsListScreenCallback(view, 2).invoke()
        }
    }
}
