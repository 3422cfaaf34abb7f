package zendesk.messaging.android.internal.conversationscreen

import android.util.Log
import zendesk.android.messaging.UrlSource

/**
 * Opens [uri], tapped in [source], by running [action]: the fragment's own way of opening it (the
 * image viewer or the app that views it, or a conversation extension).
 */
internal fun ConversationScreenCoordinator.handleUri(uri: String, source: UrlSource, action: () -> Any?) {
    Log.d("ConversationScreen", "$source: $uri")
    action()
}
