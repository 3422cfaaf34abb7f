package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListFragment

/**
 * Opens images in [ImageViewerActivity] and hands every other uri to the fragment.
 */
class OpenUrlAction(
    @JvmField val source: UrlSource,
    @JvmField val fragment: ConversationFragment,
    @JvmField val uri: String,
    @JvmField val fullscreen: Boolean
) : () -> Unit {
    override fun invoke() {
        // Only IMAGE sources open the in-app viewer, with the fragment's credentials passed along
        // to an image on the conversation server's own host.
        // requireActivity throws IllegalStateException if the fragment is detached.
        if (source == UrlSource.IMAGE) {
            val activity = fragment.requireActivity()
            val apiHost = Uri.parse((activity as ConversationsListFragment.Host).conversationKit.config.baseUrl).host
            val credentials = fragment.credentials.takeIf { Uri.parse(uri).host == apiHost }
            Intent(activity, ImageViewerActivity::class.java).also {
                it.credentials = credentials
                it.uri = uri
                it.fullscreen = fullscreen
                fragment.startActivity(it)
            }
        } else {
            // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment's
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                openExternalUri(fragment, uri)
            }
        }
    }
}
