package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.update

/**
 * A conversation screen handler on the view model that ConversationLambda's branch 9 builds
 * (kind 1, the one it makes): a tap on the failed postback's banner hides it.
 */
internal class F_2(
    @JvmField val viewModel: ConversationScreenViewModel,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.stateFlow.update { it.copy(showPostbackError = false) }
    }
}
