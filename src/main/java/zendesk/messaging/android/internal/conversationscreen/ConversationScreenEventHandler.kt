/*
 * Receives conversation kit events and turns each one into changes to the conversation screen view
 * model's state, saved-state handle and flags. A connection change can start one reload job at a
 * time. Updates to the shown conversation refresh uploads, detect a first reply to a proactive
 * message and rebuild screen state through reduceState. Message, user, access, postback and
 * activity events adjust scrolling, input blocking, user id, postback status and typing display.
 * Web view and file attachment events are handed on in viewModelScope coroutines, and events of
 * any other type are ignored.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import typing.NoActivity
import typing.TypingStarted
import waittime.WaitTimeType
import users.userIdOf
import zendesk.android.Zendesk
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.ConversationEvent
import zendesk.conversationkit.android.ConversationListener
import zendesk.conversationkit.android.ConnectionStatusChanged
import zendesk.conversationkit.android.ConversationUpdated
import zendesk.conversationkit.android.OpenWebViewMessageReceived
import zendesk.conversationkit.android.MessageReceived
import zendesk.conversationkit.android.MessageUpdated
import zendesk.conversationkit.android.ActivityEventReceived
import zendesk.conversationkit.android.UserAccessRevoked
import zendesk.conversationkit.android.PostbackFailure
import zendesk.conversationkit.android.PostbackSuccess
import zendesk.conversationkit.android.UserUpdated
import zendesk.conversationkit.android.OpenFileAttachment
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType
import zendesk.messaging.android.internal.extension.proactiveMessagingTracker
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.proactivemessaging.ProactiveMessageEvent

internal class ConversationScreenEventHandler(
    private val viewModel: ConversationScreenViewModel
) : ConversationListener {

    override fun onEvent(conversationKitEvent: ConversationEvent) {
        when (conversationKitEvent) {
            is ConnectionStatusChanged -> {
                // Any new connection status clears reconnecting, whichever status arrived.
                viewModel.stateFlow.updateAndGet {
                    it.copy(
                        connectionStatus = conversationKitEvent.connectionStatus,
                        reconnecting = false
                    )
                }
                val conversationScreenStatus = viewModel.conversationScreenState.value.status
                // A reload starts only on CONNECTED_REALTIME while the screen is neither LOADING
                // nor FAILED and no earlier job is still running. For example, a second
                // CONNECTED_REALTIME while the first handleConnectionStatusChanged is still active
                // launches nothing.
                if (conversationKitEvent.connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
                    conversationScreenStatus !in listOf(
                        ConversationScreenStatus.LOADING,
                        ConversationScreenStatus.FAILED
                    ) &&
                    (viewModel.job == null || viewModel.job?.isCompleted == true)
                ) {
                    // The job is stored so the check above can tell whether the previous reload
                    // has completed.
                    viewModel.job = viewModel.viewModelScope.launch {
                        viewModel.handleConnectionStatusChanged()
                    }
                }
            }

            is ConversationUpdated -> {
                val eventConversation = conversationKitEvent.conversation
                val eventConversationId = conversationKitEvent.conversation.id
                // Only updates whose id matches the conversation currently held in state are
                // applied. All others are dropped.
                if (eventConversationId == viewModel.stateFlow.value.conversation?.id) {
                    val eventUser = conversationKitEvent.conversation.participant
                    val eventConversationMessages = conversationKitEvent.conversation.messages

                    // Uploads are handed to the upload handler only while the registry holds no
                    // pending items.
                    if (viewModel.messagingRegistry.pending.isEmpty()) {
                        viewModel.uploadHandler.handle(eventConversation)
                    }

                    val proactiveNotificationId = viewModel.proactiveNotificationId
                    if (proactiveNotificationId != null &&
                        !viewModel.hasRepliedToProactive
                    ) {
                        // Participant messages are counted before and after the update, taking 0
                        // when no conversation is held. For example, 2 before and 3 after means
                        // the user replied, so REPLIED_TO is tracked. The flag, also saved, stops
                        // any further tracking.
                        val userMessagesOld = viewModel
                            .stateFlow
                            .value
                            .conversation
                            ?.messages
                            ?.count { it.isFromParticipant(eventUser) } ?: 0

                        val userMessagesNew = eventConversationMessages.count {
                            it.isFromParticipant(eventUser)
                        }

                        if (userMessagesNew > userMessagesOld) {
                            Zendesk.proactiveMessagingTracker()?.track(
                                proactiveNotificationId,
                                ProactiveMessageEvent.REPLIED_TO
                            )
                            viewModel.hasRepliedToProactive = true
                            viewModel.savedStateHandle["HAS_REPLIED_TO_PROACTIVE_MESSAGE"] = true
                        }
                    }
                    viewModel.stateFlow.updateAndGet { state ->
                        val loadMoreStatus = when (viewModel.stateFlow.value.loadMoreStatus) {
                            LoadMoreStatus.BACKGROUND_LOAD,
                            LoadMoreStatus.FOREGROUND_LOAD -> true
                            LoadMoreStatus.NONE -> false
                        }
                        viewModel.reduceState(
                            state = state,
                            convKitConversation = conversationKitEvent.conversation,
                            hasMore = if (eventConversationMessages.isNotEmpty()) {
                                loadMoreStatus.not() &&
                                    eventConversationMessages.last().isFromParticipant(eventUser)
                            } else {
                                viewModel.stateFlow.value.hasMore
                            },
                            state.loading,
                            "",
                            null
                        )
                    }
                }
            }

            is MessageReceived -> {
                val eventConversationId = conversationKitEvent.conversationId
                // Only conversations present in the registry are marked read and scrolled to the
                // bottom.
                if (viewModel.messagingRegistry.contains(eventConversationId)) {
                    viewModel.dispatchAction(
                        SendActivityDataAction(ActivityData.CONVERSATION_READ, eventConversationId)
                    )
                    viewModel.stateFlow.updateAndGet { it.copy(scrollToBottom = true) }
                }
            }
            is MessageUpdated -> {
                val eventConversationId = conversationKitEvent.conversationId
                if (viewModel.messagingRegistry.contains(eventConversationId)) {
                    // A message update in a registered conversation turns automatic scrolling to
                    // the bottom off.
                    viewModel.stateFlow.updateAndGet { it.copy(scrollToBottom = false) }
                }
            }
            is UserAccessRevoked -> {
                // Revocation blocks input and fails the screen. It also saves the flag, so it
                // survives recreation, and hides the display settings.
                viewModel.stateFlow.updateAndGet {
                    it.copy(
                        blockChatInput = true,
                        status = ConversationScreenStatus.FAILED
                    )
                }
                viewModel.savedStateHandle["KEY_USER_ACCESS_REVOKED"] = true
                viewModel.userAccessRevoked = true
                viewModel.displaySettings.hidden = true
            }
            is UserUpdated -> {
                // A user update after revocation undoes each of those changes and ends loading.
                // The user id in state is refreshed on every user update, revoked or not.
                if (viewModel.userAccessRevoked) {
                    viewModel.savedStateHandle["KEY_USER_ACCESS_REVOKED"] = false
                    viewModel.userAccessRevoked = false
                    viewModel.displaySettings.hidden = false
                    viewModel.updateLoading(isLoading = false)
                }

                viewModel.stateFlow.updateAndGet { it.copy(userId = userIdOf(conversationKitEvent.user)) }
            }

            is PostbackSuccess -> {
                // Postback results are written in viewModelScope coroutines. A success passes its
                // action id, while a failure passes none.
                viewModel.viewModelScope.launch {
                    viewModel.updatePostbackMessageStatus(
                        actionId = conversationKitEvent.actionId,
                        status = ConversationScreenPostbackStatus.SUCCESS
                    )
                }
            }

            is PostbackFailure -> {
                viewModel.viewModelScope.launch {
                    viewModel.updatePostbackMessageStatus(
                        status = ConversationScreenPostbackStatus.FAILED
                    )
                }
            }

            is ActivityEventReceived -> {
                val activityEvent = conversationKitEvent.activityEvent
                val eventConversationId = activityEvent.conversationId
                // A wait-time update (the kit's poll) carries the queue position: the banner tells of it.
                if (activityEvent.queuePosition != null) {
                    viewModel.stateFlow.updateAndGet { it.copy(waitTimeType = WaitTimeType.QUEUE_POSITION) }
                    // Returning here skips the typing handling below for wait-time events.
                    return
                }
                // Only TYPING_START shows as typing, with the sender's name or an empty string if
                // none is given. Every other activity, TYPING_STOP included, maps to NoActivity.
                val activity = when (activityEvent.activityData) {
                    ActivityData.TYPING_START -> TypingStarted(activityEvent.userName.orEmpty())
                    else -> NoActivity
                }
                // Read receipts sent by the business are not shown as activity
                val isBusinessRead = activityEvent.activityData == ActivityData.CONVERSATION_READ &&
                    activityEvent.role == AuthorType.BUSINESS
                // State is left untouched for business read receipts and whenever the new activity
                // equals the one already shown.
                if (isBusinessRead || viewModel.stateFlow.value.activity == activity) return
                viewModel.stateFlow.value.conversation?.let {
                    if (it.id == eventConversationId) {
                        // Items are rebuilt from the held conversation with the new activity,
                        // using that conversation's uploads flow and load status NONE, while
                        // keeping the current loading flag.
                        viewModel.stateFlow.updateAndGet { oldState ->
                            val mergedActivityConversation =
                                viewModel.conversationRepository.updateActivity(
                                    oldConversation = it,
                                    uploadsSharedFlow =
                                    viewModel.uploadHandler.id(
                                        it.id
                                    ),
                                    activity = activity,
                                    oldLoadMoreStatus = LoadMoreStatus.NONE,
                                    loading =
                                    oldState.loading
                                )
                            oldState.copy(
                                conversationScreenItems = mergedActivityConversation,
                                activity = activity
                            )
                        }
                    }
                }
            }

            is OpenWebViewMessageReceived -> {
                // The web view request is handled in a coroutine, so onEvent returns without
                // waiting for it.
                viewModel.viewModelScope.launch {
                    handleMessageWebViewReceived(conversationKitEvent)
                }
            }

            is OpenFileAttachment -> {
                viewModel.viewModelScope.launch {
                    // File attachment events go unchanged to the view model's event listener.
                    viewModel.eventListener.invoke(event = conversationKitEvent)
                }
            }

            else -> Unit
        }
    }

    /**
     * Suspending wrapper that hands the event to the view model's handler of the same name.
     */
    private suspend fun handleMessageWebViewReceived(
        conversationKitEvent: OpenWebViewMessageReceived
    ) {
        viewModel.handleMessageWebViewReceived(conversationKitEvent)
    }
}
