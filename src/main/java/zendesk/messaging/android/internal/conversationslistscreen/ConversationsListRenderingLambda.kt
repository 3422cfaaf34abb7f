/*
 * Produces updated child renderings for the conversations list screen by copying values from the
 * view's current screen rendering into each child's builder. The header branch (index 0) hands its
 * state update to a new instance with index 1, so those two indexes work as a pair. Each branch
 * reads view.rendering only when it runs, so the output reflects the screen rendering at that
 * moment. The input must match the type expected for the index, or the cast throws
 * ClassCastException.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.net.Uri
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerStatus
import conversation.header.ConversationHeaderRendering
import conversation.header.ConversationHeaderState
import conversationslist.ConversationsListViewRendering
import conversationslist.ConversationsListViewState
import loadingindicator.LoadingRendering
import loadingindicator.LoadingState
import zendesk.conversationkit.android.ConnectionStatus

/**
 * Updates one of the child renderings of [ConversationsListScreenView] from the view's current
 * rendering. [index] selects the child: 0 header, 1 header state, 2 loading indicator,
 * 3 conversations list, anything else the connection banner.
 */
internal class ConversationsListRenderingLambda(
    private val view: ConversationsListScreenView,
    private val index: Int
) : (Any?) -> Any? {

    /**
     * The else branch takes every index other than 0–3, including negative values, and treats the
     * input as a connection banner rendering.
     */
    override fun invoke(input: Any?): Any? = when (index) {
        0 -> {
            val conversationHeaderRendering = input as ConversationHeaderRendering
            // The back-button handler always comes from the screen rendering and replaces the one
            // on the incoming header rendering.
            conversationHeaderRendering.toBuilder()
                .state { state ->
                    ConversationsListRenderingLambda(view, 1).invoke(state) as ConversationHeaderState
                }
                .onBackButtonClicked(view.rendering.onBackButtonClicked)
                .build()
        }
        1 -> {
            val state = input as ConversationHeaderState
            val screenState = view.rendering.state
            // copy keeps any header fields not listed here, and sets only the texts, the logo Uri
            // and the theme colours.
            state.copy(
                title = screenState.title,
                description = screenState.description,
                imageUrl = Uri.parse(screenState.logoUrl),
                backgroundColor = view.rendering.state.messagingTheme.primaryColor,
                titleColor = view.rendering.state.messagingTheme.onPrimaryColor,
                backButtonColor = view.rendering.state.messagingTheme.onPrimaryColor
            )
        }
        2 -> {
            val loadingRendering = input as LoadingRendering
            // isLoading is true only for LOADING, and every other list state hides the indicator.
            val conversationsListState = view.rendering.state.state
            loadingRendering.toBuilder()
                .state {
                    // A new LoadingState is built without reading the previous one, unlike the
                    // other branches, which copy or keep existing state.
                    LoadingState(
                        isLoading = conversationsListState == ConversationsListState.LOADING,
                        color = view.rendering.state.messagingTheme.primaryColor
                    )
                }
                .build()
        }
        3 -> {
            val listRendering = input as ConversationsListViewRendering
            listRendering.toBuilder()
                .onRetryItemClickLambda(view.rendering.onRetryItemClickLambda)
                .onListItemClickLambda(view.rendering.onListItemClickLambda)
                .onLastItemScrolled(view.rendering.onLastItemScrolled)
                .state { state ->
                    val screenState = view.rendering.state
                    // The conversations and theme come from the screen state, but loadMoreStatus
                    // is kept from the list's own state so paging progress is not reset.
                    ConversationsListViewState(
                        conversations = screenState.conversationList,
                        loadMoreStatus = state.loadMoreStatus,
                        messagingTheme = screenState.messagingTheme
                    )
                }
                .build()
        }
        else -> {
            val connectionBannerRendering = input as ConnectionBannerRendering
            connectionBannerRendering.toBuilder()
                .state { state ->
                    val connectionBannerStatus = when (view.rendering.state.connectionStatus) {
                        // DISCONNECTED, CONNECTING and RECONNECTING map one to one, and any other
                        // status, CONNECTED included, shows as CONNECTED.
                        ConnectionStatus.DISCONNECTED -> ConnectionBannerStatus.DISCONNECTED
                        ConnectionStatus.CONNECTING -> ConnectionBannerStatus.CONNECTING
                        ConnectionStatus.RECONNECTING -> ConnectionBannerStatus.RECONNECTING
                        else -> ConnectionBannerStatus.CONNECTED
                    }
                    // The danger colours style the banner background and text, and the success
                    // colour goes to successBackgroundColor.
                    val messagingTheme = view.rendering.state.messagingTheme
                    state.copy(
                        status = connectionBannerStatus,
                        backgroundColor = messagingTheme.dangerColor,
                        textColor = messagingTheme.onDangerColor,
                        successBackgroundColor = messagingTheme.successColor
                    )
                }
                .build()
        }
    }
}
