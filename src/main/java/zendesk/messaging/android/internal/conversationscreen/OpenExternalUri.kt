package zendesk.messaging.android.internal.conversationscreen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Hands [uri] to whichever app views it (a browser for web links, a viewer for files); with none
 * installed nothing opens.
 */
internal fun openExternalUri(fragment: ConversationFragment, uri: String) {
    try {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    } catch (e: ActivityNotFoundException) {
        // No app can view it; the tap does nothing.
    }
}
