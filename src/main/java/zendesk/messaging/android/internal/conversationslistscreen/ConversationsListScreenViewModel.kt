/*
 * Keeps the conversations list screen state in a MutableStateFlow seeded from messaging settings,
 * exposes it read-only, and signals completed first-page loads through a channel-backed flow. On
 * creation it resumes the ConversationKit connection, checks for a current user and loads the
 * first page, and registers a listener whose events each trigger a reload. The listener is removed
 * in onCleared. UI actions arrive through dispatchAction, which launches coroutines in
 * viewModelScope for creating conversations, paging, retrying the entry point and analytics.
 * ConversationKit results are folded into the state through update, mostly with repository
 * helpers. Failures become FAILED_ENTRY_POINT, a FAILED load-more status or a FAILED creation
 * state.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.MessagingEventDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.conversation.model.Conversation
import app.conversation.model.User
import settings.MessagingSettings
import zendesk.conversationkit.android.ConversationEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.VisibleScreenTracker
import zendesk.messaging.android.internal.analytics.AnalyticsEvent
import zendesk.messaging.android.internal.analytics.AnalyticsTracker
import zendesk.messaging.android.internal.analytics.NewConversationButtonClicked
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal class ConversationsListScreenViewModel(
    messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    savedStateHandle: SavedStateHandle?,
    private val repository: ConversationsListRepository,
    private val visibleScreenTracker: VisibleScreenTracker,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: AnalyticsTracker
) : ViewModel() {

    /**
     * A rendezvous channel with no buffer, so send suspends until an eventFlow collector receives.
     * receiveAsFlow hands each item to only one collector.
     */
    private val eventChannel = Channel<ConversationsListLoaded>()
    val eventFlow: Flow<ConversationsListLoaded> = eventChannel.receiveAsFlow()

    /**
     * Starts in SUCCESS rather than a loading state, before any conversation has been fetched.
     */
    private val state = MutableStateFlow(
        ConversationsListScreenState(
            title = messagingSettings.title,
            description = messagingSettings.description,
            logoUrl = messagingSettings.logoUrl,
            toolbarCloseButtonVisible = messagingSettings.showCloseButton,
            keyboardHideOnScroll = messagingSettings.keyboardHideOnScroll,
            state = ConversationsListState.SUCCESS
        )
    )

    val readOnlyState: StateFlow<ConversationsListScreenState> = state.asStateFlow()
    /**
     * Holds the reload launched when opening from FAILED_GET_MORE, so repeated opens don't overlap
     * while it runs.
     */
    private var dispatchJob: Job? = null

    private val conversationKitListener = ConversationKitEventListener(this)

    /**
     * The two launches run independently, so the first load is not ordered after the connection
     * resume. The listener is added synchronously, so events can start reloads before the first
     * load finishes.
     */
    init {
        viewModelScope.launch { resumeConversationKitConnection() }
        viewModelScope.launch { refreshEntryPointState() }
        conversationKit.addListener(conversationKitListener)
    }

    private suspend fun refreshEntryPointState() {
        // Without a current user nothing is fetched, and the screen goes straight to
        // FAILED_ENTRY_POINT.
        if (getCurrentUser() == null) {
            state.update { it.copy(state = ConversationsListState.FAILED_ENTRY_POINT) }
            return
        }
        loadConversations()
    }

    private suspend fun loadConversations() {
        // Always asks for page 0, so the list is rebuilt from the start. filterIsInstance drops
        // entries that are not Conversation.
        when (val result = repository.conversationKit.getConversations(0)) {
            is ConversationKitResult.Success -> hideLoadingIndicatorViewAndUpdateConversationsList(
                conversations = result.value.conversations.filterIsInstance<Conversation>(),
                more = result.value.hasMore
            )

            is ConversationKitResult.Failure -> {
                state.update {
                    withError(result.cause, it, ConversationsListState.FAILED_ENTRY_POINT)
                }
                // Returning skips the loaded event, so ConversationsListLoaded is sent only after
                // a successful load.
                return
            }
        }

        // Suspends this coroutine until some collector takes the event.
        eventChannel.send(ConversationsListLoaded)
    }

    private suspend fun loadMoreConversations() {
        // This class never sets page itself, so the value comes from whatever state the repository
        // helpers returned.
        when (val result = repository.conversationKit.getConversations(readOnlyState.value.page)) {
            is ConversationKitResult.Success -> state.update {
                repository.withConversationItems(
                    it,
                    ConversationsListState.SUCCESS,
                    result.value.conversations,
                    result.value.hasMore
                )
            }

            is ConversationKitResult.Failure -> state.update {
                // FAILED is written both into the list entries and into loadMoreStatus. That
                // blocks further ConversationsListStart paging until ConversationsListRetry resets
                // it.
                val status = ConversationEntry.LoadMoreStatus.FAILED
                it.copy(
                    conversationList = repository.withLoadMoreStatus(
                        it.conversationList,
                        status,
                        it.messagingTheme
                    ),
                    loadMoreStatus = status
                )
            }
        }
    }

    private suspend fun resumeConversationKitConnection() {
        conversationKit.awaitResumeConversationKitConnection()
    }

    /**
     * Only the listener is detached here; ViewModel cancels viewModelScope's coroutines itself.
     */
    override fun onCleared() {
        conversationKit.removeListener(conversationKitListener)
    }

    fun dispatchAction(action: ConversationsListAction) {
        when (action) {
            is ConversationsListRefresh -> {
                // The loading state is set synchronously, before the creation coroutine starts, so
                // observers see it at once.
                state.update { repository.withCreateConversationLoading(state = it) }
                // Creation and analytics run as separate coroutines, so a failed creation does not
                // stop the click from being tracked.
                viewModelScope.launch { createNewConversation() }
                viewModelScope.launch { sendInternalAnalyticsEvent(NewConversationButtonClicked.INSTANCE) }
            }

            is ConversationsListDismiss -> {
                state.update {
                    it.copy(createConversationState = CreateConversationState.IDLE)
                }
            }

            is ConversationsListOpen -> {
                // Opening acts only on the two failed states. Every other state is ignored.
                when (readOnlyState.value.state) {
                    ConversationsListState.FAILED_ENTRY_POINT -> {
                        viewModelScope.launch { refreshEntryPointState() }
                    }

                    ConversationsListState.FAILED_GET_MORE -> {
                        // Launches only when no reload is running. For example, two opens while
                        // the first load is suspended start one load. The load refetches page 0
                        // rather than the next page.
                        if (dispatchJob == null || dispatchJob?.isCompleted == true) {
                            dispatchJob = viewModelScope.launch {
                                loadConversations()
                            }
                        }
                    }

                    else -> {}
                }
            }

            is ConversationsListRetry -> {
                state.update {
                    it.copy(loadMoreStatus = ConversationEntry.LoadMoreStatus.NONE)
                }
            }

            is ConversationsListStart -> {
                // Pages only when the state allows more and the last load-more did not fail. For
                // example, canLoadMore true with status FAILED does nothing.
                if (readOnlyState.value.canLoadMore &&
                    readOnlyState.value.loadMoreStatus != ConversationEntry.LoadMoreStatus.FAILED
                ) {
                    state.update {
                        // LOADING is marked in both the list entries and loadMoreStatus before the
                        // fetch is launched.
                        val status = ConversationEntry.LoadMoreStatus.LOADING
                        it.copy(
                            conversationList = repository.withLoadMoreStatus(
                                it.conversationList,
                                status,
                                it.messagingTheme
                            ),
                            loadMoreStatus = status
                        )
                    }
                    viewModelScope.launch { loadMoreConversations() }
                }
            }

            // Matched by equality with the singleton rather than by type. It clears
            // canStartNewConversation to null.
            ConversationsListIdle.INSTANCE -> {
                state.update {
                    it.copy(canStartNewConversation = null)
                }
            }
        }
    }

    private suspend fun sendInternalAnalyticsEvent(event: AnalyticsEvent) {
        analyticsProcessor.track(event)
    }

    private suspend fun getCurrentUser(): User? {
        return conversationKit.getCurrentUser()
    }

    private suspend fun createNewConversation() {
        when (val result = conversationKit.createConversation()) {
            is ConversationKitResult.Success -> {
                // IDLE is set before the dispatcher opens the new conversation's window with the
                // last visible screen.
                state.update { it.copy(createConversationState = CreateConversationState.IDLE) }
                messagingEventDispatcher.onConversationWindowOpened(
                    result.value.id,
                    visibleScreenTracker.lastVisibleScreen
                )
            }

            is ConversationKitResult.Failure -> state.update {
                // FAILED is what turns on the bottom sheet flag in ConversationsListScreenFunction
                // kind 0. ConversationsListDismiss puts it back to IDLE.
                it.copy(createConversationState = CreateConversationState.FAILED)
            }
        }
    }

    @VisibleForTesting
    internal suspend fun hideLoadingIndicatorViewAndUpdateConversationsList(
        conversations: List<Conversation>,
        more: Boolean
    ) {
        state.update {
            repository.withConversationItems(
                it,
                ConversationsListState.SUCCESS,
                conversations,
                more
            )
        }
    }

    /**
     * The event's content is not used. Each event launches its own full reload of page 0, so a
     * burst of events runs several loads at once, and each successful one sends
     * ConversationsListLoaded.
     */
    internal fun updateStateFromConversationKitEvent(event: ConversationEvent) {
        viewModelScope.launch {
            loadConversations()
        }
    }
}
