/*
 * Routes a system back press to one of four screens chosen by the integer type: 0 closes the
 * conversation, 1 dismisses the extension through its view model, 2 dismisses the article viewer,
 * and any other value finishes the conversations list's activity. The callback starts enabled, and
 * the fragment must be the class its type expects, or the cast throws ClassCastException.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionAction
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.ArticleViewerFragment
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListFragment

internal class ConversationBackPressedCallback(
    val fragment: Fragment,
    val type: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                // Disabling first stops this callback from catching another back press while the
                // close runs. The conversation id passed on is null if the state has no
                // conversation yet.
                this.isEnabled = false
                (fragment as ConversationFragment).onCloseClicked(
                    fragment.viewModel?.state?.value?.conversation?.id
                )
            }
            2 -> {
                (fragment as ArticleViewerFragment).dismiss()
            }
            1 -> {
                (fragment as ConversationExtensionFragment).conversationExtensionViewModel
                    .dispatch(ConversationExtensionAction.DISMISS)
            }
            else -> {
                // Disabled before finishing, so a repeated back press is not intercepted again.
                this.isEnabled = false
                (fragment as ConversationsListFragment).activity?.finish()
            }
        }
    }
}
