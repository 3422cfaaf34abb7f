/*
 * Handles one-off screen events emitted to it as a flow collector, acting on the
 * ConversationFragment it holds. Attachments open in an external viewer through a content URI.
 * Extension launches are checked against the currently resolved conversation. Start and stop
 * events manage the fragment's shared pollingJob, which runs in the view lifecycle scope.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ConversationEventCollector(private val fragment: ConversationFragment) :
    FlowCollector<ConversationScreenEvents> {

    override suspend fun emit(value: ConversationScreenEvents) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: ConversationScreenEvents) {
        when (event) {
            is OpenFileAttachment ->
                with(event) {
                    // When the fileProvider has a different authority than the package name, the authority must be passed to [FileProvider.getUriForFile] as a String value.
                    val uri = FileProvider.getUriForFile(
                        fragment.requireContext(),
                        fragment.requireContext().packageName + ".zendesk.messaging.provider",
                        file
                    )

                    // The read grant lets the receiving viewer open the content URI. NEW_TASK lets
                    // the intent start the viewer as a separate task.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, mimeType)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    try {
                        fragment.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can view this file; the request is dropped.
                    }
                }
            is LaunchConversationExtension ->
                with(event) { launchConversationExtension(conversationId, url, size.name) }
            is StartPollingEvent -> {
                // A repeated start event is ignored while a polling job is running, so only one
                // polling loop exists. A cancelled or finished job lets a new one start.
                if (fragment.pollingJob?.isActive == true) {
                    return
                }
                // Tied to the view lifecycle, so polling is cancelled when the view is destroyed.
                // viewLifecycleOwner throws if the fragment has no view at this point.
                fragment.pollingJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    startPolling(fragment)
                }
            }
            is StopPollingEvent -> fragment.pollingJob?.cancel()
        }
    }

    private suspend fun launchConversationExtension(
        conversationId: String,
        url: String,
        size: String,
    ) {
        // If viewModel is null, the resolved id is null and never equals the non-null
        // conversationId. Events for another conversation are dropped the same way.
        val resolvedConversationId = fragment.viewModel?.resolveConversationId()
        if (conversationId == resolvedConversationId) {
            fragment.openExtension(url, size)
        }
    }
}
