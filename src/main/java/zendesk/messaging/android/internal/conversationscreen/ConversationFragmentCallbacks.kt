/*
 * Routes four fragment callbacks through one single-argument function object, casting the untyped
 * argument to the type its callbackId expects. Id 0 handles back: it hides the keyboard, drops a
 * pending registry entry keyed by the given text and closes the conversation in the fragment's
 * lifecycle scope. Id 1 copies text to the clipboard. Id 2 handles the attachment menu, launching
 * the camera or gallery behind a permission request when needed. Any other id stores restored URIs
 * in the view model state and its saved-state handle.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.messaging.R
import zendesk.messaging.android.internal.MessagingRegistry
import zendesk.messaging.android.internal.PendingItem
import zendesk.messaging.android.internal.PermissionChecker
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

// Shared fragment callback; callbackId selects back button, copy, menu option or restored uris handling.
internal class ConversationFragmentCallbacks(
    private val fragment: ConversationFragment,
    private val callbackId: Int
) : (Any?) -> Unit {

    /**
     * An argument of the wrong type for the id throws at its cast. The List cast checks only that
     * the value is a list, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (callbackId) {
            0 -> {
                val text = value as String?
                val activity = fragment.requireActivity()
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Hiding needs the focused view's window token, so with no focused view the
                // keyboard is left as it is.
                if (inputMethodManager != null) {
                    activity.currentFocus?.let {
                        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }
                // A null text skips the removal. Otherwise the entry matching PendingItem(text) is
                // removed from the shared registry before the conversation closes.
                text?.let { MessagingRegistry.pending.remove(PendingItem(text)) }
                // lifecycleScope cancels this coroutine if the fragment's lifecycle is destroyed
                // before closeConversation finishes.
                fragment.lifecycleScope.launch {
                    fragment.closeConversation(activity)
                }
            }

            1 -> {
                // This is a non-null cast, so a null argument throws here. The clip is stored with
                // an empty label.
                val text = value as String
                (fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("", text))
            }

            2 -> {
                val optionId = value as Int
                val conversationScreenCoordinator = fragment.conversationScreenCoordinator
                when (optionId) {
                    R.id.menu_action_camera ->
                        if (conversationScreenCoordinator != null) {
                            // When a permission is required, the camera launch is handed as a
                            // lambda to the activity's requestPermission together with CAMERA.
                            // Otherwise it runs at once. Both casts throw if the coordinator holds
                            // other types.
                            if ((conversationScreenCoordinator.permissionChecker as PermissionChecker)
                                    .isPermissionRequired()
                            ) {
                                (conversationScreenCoordinator.permissionRequester as MessagingActivity)
                                    .requestPermission(
                                        { conversationScreenCoordinator.launchCamera() },
                                        Manifest.permission.CAMERA
                                    )
                            } else {
                                conversationScreenCoordinator.launchCamera()
                            }
                        }

                    R.id.menu_action_gallery -> {
                        if (conversationScreenCoordinator != null) {
                            // Above API 32 (S_V2) the gallery opens directly. On API 32 and below,
                            // its launch goes through a READ_EXTERNAL_STORAGE request.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                conversationScreenCoordinator.launchGallery()
                            } else {
                                (conversationScreenCoordinator.permissionRequester as MessagingActivity)
                                    .requestPermission(
                                        { conversationScreenCoordinator.launchGallery() },
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    )
                            }
                        }
                    }
                }
            }

            else -> {
                val uris = value as List<Uri>
                fragment.viewModel?.let { viewModel ->
                    val restoredItems = uris.map { it.toString() }
                    viewModel.stateFlow.update { state ->
                        state.copy(restoredUris = restoredItems)
                    }
                    // The URIs are kept as strings both in live state and under RESTORED_URIS_KEY
                    // in the saved-state handle, so they can be read back after the process is
                    // recreated. Without a view model they are dropped.
                    viewModel.savedStateHandle["RESTORED_URIS_KEY"] = restoredItems
                }
            }
        }
    }
}
