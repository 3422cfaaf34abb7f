package rendering

import androidx.lifecycle.lifecycleScope
import app.conversation.model.Form
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.MessagingRegistry
import zendesk.messaging.android.internal.PendingItem
import zendesk.messaging.android.internal.conversationscreen.ConversationEventCollector
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenActions
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenState2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.ConversationTypingStopEvent
import zendesk.messaging.android.internal.conversationscreen.LoadMoreMessagesAction
import zendesk.messaging.android.internal.conversationscreen.OpenFileAttachment
import zendesk.messaging.android.internal.conversationscreen.OpenUrlAction
import zendesk.messaging.android.internal.conversationscreen.PersistComposerTextAction
import zendesk.messaging.android.internal.conversationscreen.SendFormResponse
import zendesk.messaging.android.internal.conversationscreen.SendPostbackMessage
import zendesk.messaging.android.internal.conversationscreen.SendTextMessage
import zendesk.messaging.android.internal.conversationscreen.TypingIndicatorAction

/**
 * Draws the conversation screen in [view] for [fragment]: each state the coordinator hands it
 * becomes the view's rendering, whose taps go to the coordinator's callbacks or, for what the
 * coordinator leaves to the screen (sending, postbacks, forms, older messages, typing), to the
 * view model. It also opens the media and files that the screen's events name.
 */
internal class ConversationScreenRenderer(
    private val fragment: ConversationFragment,
    private val view: ConversationScreenView
) {

    fun render(
        coordinator: ConversationScreenCoordinator,
        viewModel: ConversationScreenViewModel,
        state: ConversationScreenState2
    ) {
        val conversationId = state.conversation?.id.orEmpty()
        // The conversation is on screen until its back button is pressed.
        if (conversationId.isNotEmpty()) MessagingRegistry.pending.add(PendingItem(conversationId))
        view.render { rendering ->
            rendering.copy(
                state = state,
                onBackButtonClicked = { TypingIndicatorAction(coordinator, state.conversation?.id).invoke() },
                onRetryClicked = { ConversationScreenActions(coordinator, 0).invoke() },
                onLoadMoreMessages = { before ->
                    if (conversationId.isNotEmpty()) viewModel.dispatch(LoadMoreMessagesAction(conversationId, before))
                },
                onSendButtonClicked = { text -> viewModel.dispatch(SendTextMessage(text, null, emptyMap(), conversationId)) },
                onTextChanges = { text ->
                    viewModel.dispatch(PersistComposerTextAction(conversationId, text))
                    // Typing starts the typing job, which sends the stop once the user pauses; a cleared composer stops at once.
                    if (text.isNotEmpty()) TypingIndicatorAction(state.conversation?.id?.ifEmpty { null }, coordinator).invoke()
                    else if (conversationId.isNotEmpty()) viewModel.typingEvents.dispatchUserTypingEvent(ConversationTypingStopEvent(conversationId))
                },
                onAttachMenuItemClicked = coordinator.onAttachMenuItemClicked,
                onBottomSheetActionClicked = coordinator.onDeniedPermissionActionClicked,
                onBottomSheetDismissed = { viewModel.stateFlow.update { it.copy(showBottomSheet = false) } },
                onPostbackErrorClicked = { viewModel.stateFlow.update { it.copy(showPostbackError = false) } },
                onFailedMessageClicked = { coordinator.onResendMessageClicked(it.id) },
                onReplyActionSelected = { reply ->
                    viewModel.dispatch(SendTextMessage(reply.text, reply.payload, reply.metadata, conversationId))
                },
                onSendPostbackMessage = { postback ->
                    if (conversationId.isNotEmpty()) viewModel.dispatch(SendPostbackMessage(conversationId, postback.id, postback.text))
                },
                uriHandler = coordinator.onUriHandled,
                webViewUriHandler = coordinator.onWebViewUriHandled,
                // The form's answers, in its fields' order, are sent as its response.
                onFormCompleted = { form, answers ->
                    val fields = (form.message.content as? Form)?.fields.orEmpty().zip(answers) { field, answer -> field.withAnswer(answer) }
                    viewModel.dispatch(SendFormResponse(fields, form, conversationId))
                },
                onFileAttachmentClicked = coordinator.onAttachmentClicked
            )
        }
    }

    /** Shows the media at [mediaUri] in the image viewer. */
    fun openMedia(mediaUri: String, mimeType: String) {
        OpenUrlAction(UrlSource.IMAGE, fragment, mediaUri, false).invoke()
    }

    /** Opens [file], of [mimeType], in the app that views it. */
    fun openFile(file: File, mimeType: String) {
        fragment.lifecycleScope.launch { ConversationEventCollector(fragment).emit(OpenFileAttachment(file, mimeType)) }
    }
}
