/*
 * Maps an integer kind to one fragment-side effect: kind 0 performs a system back press through
 * the activity's dispatcher, and kinds 1 to 4 each send a single view model action.
 */
package zendesk.messaging.android.internal.conversationslistscreen

// Runs one of the fragment's button callbacks, chosen by [kind].
internal class ListScreenMenuAction(
    private val owner: ConversationsListFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> owner.conversationsListScreenViewModel.dispatchAction(ConversationsListRefresh.INSTANCE)
            2 -> owner.conversationsListScreenViewModel.dispatchAction(ConversationsListClose.INSTANCE)
            3 -> owner.conversationsListScreenViewModel.dispatchAction(ConversationsListStart.INSTANCE)
            4 -> owner.conversationsListScreenViewModel.dispatchAction(ConversationsListRetry.INSTANCE)
            else -> {
                owner.conversationsListScreenViewModel.dispatchAction(ConversationsListOpen.INSTANCE)
            }
        }
    }
}
