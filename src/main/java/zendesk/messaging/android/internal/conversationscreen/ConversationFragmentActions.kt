/*
 * Bundles three fragment actions into one no-argument function object, and the integer given at
 * construction picks which branch each invoke runs. Id 0 starts uploading restored files on the
 * coordinator's own coroutine scope. Id 1 returns a new PermissionChecker for the hosting
 * activity. Any other id opens the system app-details settings screen for this app.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.PermissionChecker

// Shared fragment action; actionId selects restored uploads, permission checker creation or app settings.
internal class ConversationFragmentActions(
    private val fragment: ConversationFragment,
    private val actionId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (actionId) {
            0 -> {
                fragment.conversationScreenCoordinator?.let {
                    it.coroutineScope.launch {
                        it.uploadFilesForRestoredUris()
                    }
                }
                // Unit gives every branch a value for the Any result. When no coordinator exists,
                // nothing is launched.
                Unit
            }

            1 -> PermissionChecker(
                fragment.requireActivity(),
                fragment.messagingSettings.isHidden
            )

            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme with this activity's package name makes the settings screen
                // open this app's own details page.
                val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)

                intent.data = uri
                fragment.startActivity(intent)
                Unit
            }
        }
    }
}
