package rendering

import androidx.lifecycle.lifecycleScope
import app.composer.AttachmentAction
import app.conversation.dispatch.ConversationLambda
import app.conversation.model.Field
import app.conversation.model.Message
import app.conversation.model.LinkAction
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.TextContent
import app.conversation.model.WebViewAction
import app.message.model.FormMessageContainer
import callbacks.Action
import callbacks.BiCallback
import callbacks.Callback
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.android.messaging.UrlSource
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.messaging.R
import zendesk.messaging.android.internal.AttachmentIntents
import zendesk.messaging.android.internal.MessagingRegistry
import zendesk.messaging.android.internal.PendingItem
import zendesk.messaging.android.internal.d_2
import zendesk.messaging.android.internal.conversationscreen.ConversationEventCollector
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.ConversationFragmentWebViewListener
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenActions
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenState2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.ConversationTypingStopEvent
import zendesk.messaging.android.internal.conversationscreen.DisplaySettings
import zendesk.messaging.android.internal.conversationscreen.Item
import zendesk.messaging.android.internal.conversationscreen.LoadMoreMessagesAction
import zendesk.messaging.android.internal.conversationscreen.OpenFileAttachment
import zendesk.messaging.android.internal.conversationscreen.OpenUrlAction
import zendesk.messaging.android.internal.conversationscreen.PersistComposerTextAction
import zendesk.messaging.android.internal.conversationscreen.SendFormResponse
import zendesk.messaging.android.internal.conversationscreen.SendPostbackMessage
import zendesk.messaging.android.internal.conversationscreen.TypingIndicatorAction

/**
 * The conversation screen (ConversationLambda's J_2) of [fragment], drawn in [view]: each state the
 * coordinator hands it becomes the view's rendering through ConversationLambda's branch 9, which
 * takes the screen's parts below by their one-letter names: the handlers it holds as they are (the
 * coordinator's callbacks and the fragment's web view listener), the factories that make a handler
 * for the view model and the conversation (sending is ConversationLambda's branch 8), the typing
 * events ([i]), the display settings ([j]) and the messaging features ([g]). It also opens the
 * media and files that the screen's events name.
 */
internal class ConversationScreenRenderer(
    private val fragment: ConversationFragment,
    private val view: ConversationScreenView
) {
    /** The coordinator whose state is rendered, once it renders one. */
    lateinit var coordinator: ConversationScreenCoordinator
        private set

    private lateinit var viewModel: ConversationScreenViewModel

    private val webViewListener = ConversationFragmentWebViewListener(fragment)

    private val attachmentIntents = AttachmentIntents()

    fun render(
        coordinator: ConversationScreenCoordinator,
        viewModel: ConversationScreenViewModel,
        state: ConversationScreenState2
    ) {
        this.coordinator = coordinator
        this.viewModel = viewModel
        val conversationId = state.conversation?.id.orEmpty()
        // The conversation is on screen until its back button is pressed.
        if (conversationId.isNotEmpty()) MessagingRegistry.pending.add(PendingItem(conversationId))
        view.messageLog.formAnswers = viewModel.formFields
        @Suppress("UNCHECKED_CAST")
        view.render(ConversationLambda(state, this, viewModel, 9) as (ConversationScreenRendering) -> ConversationScreenRendering)
    }

    /** The typing events, as the view model's [ConversationScreenViewModel.j]. */
    val i: ConversationScreenViewModel get() = viewModel

    /** The display settings: [DisplaySettings.k] disables the composer while the user's access is revoked. */
    val j: DisplaySettings get() = fragment.messagingSettings

    /** The messaging features: the app's context, and whether a gallery (the photo picker or a file picker) can be opened. */
    val g: d_2 = object : d_2 {
        override val a get() = fragment.requireContext()
        override fun a(): Any? = attachmentIntents.createGalleryIntent().resolveActivity(a.packageManager) != null
    }

    // The handlers held as they are.
    val c: () -> Unit get() = { ConversationScreenActions(coordinator, 0).invoke() }
    val d: (AttachmentAction) -> Unit get() = { action ->
        val item = if (action == AttachmentAction.Camera) Item(R.id.menu_action_camera, "Camera") else Item(R.id.menu_action_gallery, "Gallery")
        coordinator.onAttachMenuItemClicked(item)
    }
    val e: () -> Unit get() = coordinator.onDeniedPermissionActionClicked
    val f: Any get() = webViewListener
    val z: Any get() = webViewListener
    val w: (String) -> Unit get() = coordinator.onAttachmentClicked
    val B: Any get() = coordinator.onCopyMessageClicked
    val y: (Boolean) -> Unit get() = coordinator.onFormFocusChanged
    val A: (String, Int) -> Unit get() = { formId, count ->
        viewModel.stateFlow.update { it.copy(mapOfDisplayedFields = it.mapOfDisplayedFields + (formId to count)) }
    }
    val k: () -> Unit get() = coordinator.onSeeLatestViewClicked
    val C: Any get() = coordinator.onFormFieldChanged

    // The factories of handlers for the view model and the conversation shown.
    /** Sends the composer's text (ConversationLambda's branch 8). */
    val n: (Any?, Any?) -> Any? = { model, id -> ConversationLambda(id, this, model, 8) }

    /** Keeps the composer's text; a composer cleared while the user types ends the typing at once. */
    val o: (Any?, Any?) -> Any? = { model, id ->
        callback { text ->
            model as ConversationScreenViewModel
            val conversationId = (id as String?).orEmpty()
            model.dispatch(PersistComposerTextAction(conversationId, text as String))
            if (text.isEmpty() && conversationId.isNotEmpty() && model.j.a()) model.j.b(ConversationTypingStopEvent(conversationId))
        }
    }

    /** Loads the messages before a time in epoch seconds. */
    val p: (Any?, Any?) -> Any? = { model, id ->
        callback { before -> (id as String?)?.let { (model as ConversationScreenViewModel).dispatch(LoadMoreMessagesAction(it, before as Double)) } }
    }

    /** Hides the permission sheet. */
    val q: (Any?) -> Any? = { model -> Action { (model as ConversationScreenViewModel).stateFlow.update { it.copy(showBottomSheet = false) } } }

    /** Sends a form's answered fields as its response. */
    val r: (Any?, Any?) -> Any? = { model, id ->
        BiCallback { form, fields ->
            @Suppress("UNCHECKED_CAST")
            (model as ConversationScreenViewModel).dispatch(SendFormResponse(fields as List<Field>, form as FormMessageContainer, (id as String?).orEmpty()))
        }
    }

    /** Sends a failed message again. */
    val s: (Any?) -> Any? = { model -> callback { (model as ConversationScreenViewModel).onResendMessage((it as Message).id) } }

    /** A quick reply picks its reply among the actions of the message that offers it. */
    val t: (Any?, Any?) -> Any? = { model, _ ->
        callback { reply ->
            reply as Reply
            val message = (model as ConversationScreenViewModel).state.value.conversation?.messages.orEmpty()
                .lastOrNull { (it.content as? TextContent)?.actions.orEmpty().any { action -> action.id == reply.id } }
            message?.let { coordinator.onPickOneActionClicked(it.id, reply.id) }
        }
    }

    /** Removes a message, from the conversation shown unless another is named. */
    val u: (Any?) -> Any? = { id -> BiCallback { messageId, conversationId -> coordinator.onRemoveMessageClicked(messageId as String, (conversationId ?: id) as String) } }

    /** The user types: the typing job starts, which ends the typing once the user pauses. */
    val v: (Any?) -> Any? = { id -> Action { TypingIndicatorAction(id as String?, coordinator).invoke() } }

    /** A postback is sent; a carousel's link or webview button opens it. */
    val x: (Any?, Any?) -> Any? = { model, id ->
        callback { action ->
            when (action) {
                is Postback -> (id as String?)?.takeIf { it.isNotEmpty() }?.let {
                    (model as ConversationScreenViewModel).dispatch(SendPostbackMessage(it, action.id, action.text))
                }
                is WebViewAction -> webViewListener.messageAction(action.uri, MessageActionSize.valueOf(action.size.name))
                is LinkAction -> webViewListener.openUrl(action.uri, UrlSource.TEXT, false)
            }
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

    private fun callback(body: (Any?) -> Unit): Callback = object : Callback {
        override fun invoke(p1: Any?): Any? = body(p1)
    }
}
