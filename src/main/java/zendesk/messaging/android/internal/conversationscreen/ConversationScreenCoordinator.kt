/*
 * Connects the conversation screen's view model to its renderer and to platform launchers for
 * camera, gallery, links and web views. setupWithStore first starts a coroutine that collects
 * one-off screen events and sends each one to a URI handler, the renderer, the web view handler or
 * the view model's upload. It then collects state forever and re-renders each state, passing the
 * coordinator itself so the renderer can reach its callback lambdas. Most callbacks forward to
 * view model methods, and several do nothing. Camera, gallery and restored URIs all end at the
 * upload handler, and asynchronous work runs in the lifecycle scope, so it stops with that
 * lifecycle.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permissions.PermissionRequester
import rendering.ConversationScreenRenderer
import upload.UploadHandler
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.AttachmentIntentLauncher
import zendesk.messaging.android.internal.AttachmentIntents
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.WebViewUriHandler

internal class ConversationScreenCoordinator(
    val conversationScreenRenderer: ConversationScreenRenderer,
    @JvmField val onBackButtonClicked: (Any?) -> Unit,
    val onDeniedPermissionActionClicked: () -> Unit,
    val onAttachMenuItemClicked: (Item) -> Unit,
    val uriHandler: UriHandler,
    val webViewUriHandler: WebViewUriHandler,
    val attachmentIntents: AttachmentIntents,
    val lifecycleScope: LifecycleCoroutineScope,
    @JvmField val conversationScreenViewModel: ConversationScreenViewModel,
    val uploadHandler: UploadHandler,
    val onCopyTextAction: (String) -> Unit,
    val permissionRequester: PermissionRequester,
    val attachmentIntentLauncher: AttachmentIntentLauncher,
) {

    /** The scope that the coordinator's work runs in: the lifecycle scope. */
    val coroutineScope: LifecycleCoroutineScope get() = lifecycleScope

    /** Tells whether taking a picture needs the camera permission first; the fragment sets it. */
    var permissionChecker: Any? = null

    /** Uploads the files restored from before the screen was made again, once. */
    suspend fun uploadFilesForRestoredUris() {
        val restored = conversationScreenViewModel.state.value.restoredUris
        if (restored.isEmpty()) return
        // Both the flow state and the saved-state entry are cleared before the upload, so a second
        // call or a later restore finds an empty list and returns early.
        conversationScreenViewModel.stateFlow.update { it.copy(restoredUris = emptyList()) }
        conversationScreenViewModel.savedStateHandle["RESTORED_URIS_KEY"] = emptyList<String>()
        // Stored strings are parsed back into Uri values, so two restored strings become two Uris,
        // handed to the handler together with this coordinator.
        uploadHandler.handle(restored.map(Uri::parse), this)
    }

    // Callbacks handed to the renderer together with each rendered state.
    val onPickMultipleActionClicked: (String, List<String>, List<String>) -> Unit =
        { message, actions, selectedActions ->
            conversationScreenViewModel.onPickMultipleActionClicked(
                message,
                actions,
                selectedActions
            )
        }

    /**
     * Empty lambdas like this one and the others that follow let the renderer call them safely,
     * but the coordinator does nothing in response.
     */
    val onTyping: () -> Unit = {}

    val onMessageContainerClicked: () -> Unit = {}

    val onFormFocusChanged: (Boolean) -> Unit = {}

    val onLoadMoreMessages: () -> Unit = {}

    val onReplyActionFocusChanged: (Boolean) -> Unit = {}

    val onRetryConnectionClicked: () -> Unit = {}

    /**
     * Links tapped inside a message are tagged as TEXT_MESSAGE and get a fixed log message.
     */
    val onUriHandled: (String) -> Unit = { uri ->
        handleUri(uri, UrlSource.TEXT_MESSAGE) { "Clickable link within message" }
    }

    val onWebViewUriHandled: (String) -> Unit = { uri ->
        webViewUriHandler.handleUri(uri)
    }

    val onPickOneActionClicked: (String, String) -> Unit = { message, actionId ->
        conversationScreenViewModel.onPickOneActionClicked(message, actionId)
    }

    val onSeeLatestViewClicked: () -> Unit = {}

    /**
     * The view model copies the text first, and then the outer callback receives the same text.
     */
    val onCopyMessageClicked: (String, Context) -> Unit = { text, context ->
        conversationScreenViewModel.copyText(context, text)
        onCopyTextAction(text)
    }

    val onResendMessageClicked: (String) -> Unit = { messageId ->
        conversationScreenViewModel.onResendMessage(messageId)
    }

    val onFormFieldChanged: (String, String, String) -> Unit = { formId, fieldId, value ->
        conversationScreenViewModel.onFormFieldChanged(formId, fieldId, value)
    }

    val onRemoveMessageClicked: (String, String) -> Unit = { messageId, conversationId ->
        conversationScreenViewModel.onRemoveMessage(messageId, conversationId)
    }

    /**
     * The click returns at once, because opening runs in the lifecycle scope and is cancelled with
     * it.
     */
    val onAttachmentClicked: (String) -> Unit = { attachmentUrl ->
        lifecycleScope.launch {
            conversationScreenViewModel.openAttachment(attachmentUrl)
        }
    }

    /**
     * The return type is Nothing because collecting state never completes, so the calling
     * coroutine stays suspended here until it is cancelled. Events must be set up before this
     * collect, since no code after it would ever run.
     */
    suspend fun setupWithStore(viewModel: ConversationScreenViewModel): Nothing {
        setupScreenEvents(viewModel)
        viewModel.state.collect { state ->
            conversationScreenRenderer.render(this@ConversationScreenCoordinator, viewModel, state)
        }
    }

    private fun setupScreenEvents(viewModel: ConversationScreenViewModel) {
        // Events are collected in their own coroutine, so they are handled alongside the endless
        // state collection rather than blocking it.
        lifecycleScope.launch {
            viewModel.screenEventFlow
                .onEach {
                    when (it) {
                        is UrlClicked -> {
                            handleUri(it.uri, it.source, it.logMessageSupplier)
                        }

                        is OpenMediaAttachment -> {
                            conversationScreenRenderer.openMedia(
                                it.mediaUri,
                                it.mimeType
                            )
                        }

                        is OpenFileAttachment ->
                            conversationScreenRenderer.openFile(
                                it.file,
                                it.mimeType
                            )

                        is LaunchConversationExtension -> {
                            webViewUriHandler.launchConversationExtension(
                                it.url,
                                it.size,
                                it.conversationId
                            )
                        }

                        is FileProcessingFinished -> {
                            // A file whose processing has finished is passed to the view model to
                            // be uploaded.
                            viewModel.uploadFile(it.file)
                        }
                    }
                }
                .collect()
        }
    }

    fun launchCamera() {
        // This intent is only used to check that some app can take a picture, while the actual
        // launch goes through the launcher with a result callback.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val onCameraResult: (List<Uri?>) -> Unit = { uploads -> dispatchUploadFilesAction(uploads) }
        val launcher = attachmentIntentLauncher
        val launchCameraIntent: () -> Unit = { launcher.launchCamera(onCameraResult) }
        // Nothing is launched when no app on the device can handle the intent.
        if (intent.resolveActivity(launcher.context.packageManager) != null) {
            launchCameraIntent()
        }
    }

    fun launchGallery() {
        val intent = attachmentIntents.createGalleryIntent()
        val onGalleryResult: (List<Uri?>) -> Unit = { uploads -> dispatchUploadFilesAction(uploads) }
        val launcher = attachmentIntentLauncher
        // Nothing is launched when no app on the device can handle the intent.
        if (intent.resolveActivity(launcher.context.packageManager) != null) {
            launcher.galleryLauncher.launch(intent)
            // The result callback is stored on the launcher after the launch call, and the
            // launcher is left to deliver the picked URIs.
            launcher.pendingGallery = onGalleryResult
        }
    }

    fun dispatchUploadFilesAction(uploads: List<Uri?>) {
        lifecycleScope.launch {
            // Null entries in the list are passed on unchanged, so the upload handler receives the
            // list exactly as the caller gave it.
            uploadHandler.handle(uploads, this@ConversationScreenCoordinator)
        }
    }

    fun handleUri(uri: String, source: UrlSource, logMessageSupplier: () -> String) {
        // Both message links and UrlClicked events come through here. The caller returns before
        // the URI is handled, and the log supplier is only passed along, not called here.
        lifecycleScope.launch {
            handleUriAction(uri, logMessageSupplier, source)
        }
    }
}
