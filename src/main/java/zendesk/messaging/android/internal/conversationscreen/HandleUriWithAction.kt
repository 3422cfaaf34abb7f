package zendesk.messaging.android.internal.conversationscreen

import android.util.Log
import kotlinx.coroutines.launch
import zendesk.android.messaging.UrlSource

/**
 * Opens [uri], tapped in [source], later in the lifecycle scope: a webview action's uri by running
 * [action] (its conversation extension), any other through the coordinator's uri handler, which
 * opens a help centre article itself and runs [action] (the image viewer or the app that views
 * it) for the others.
 */
internal fun ConversationScreenCoordinator.handleUri(uri: String, source: UrlSource, action: () -> Any?) {
    Log.d("ConversationScreen", "$source: $uri")
    lifecycleScope.launch {
        when {
            // A webview's url that comes as a url (not as the message action's own opening) opens its extension too.
            source == UrlSource.WEBVIEW_MESSAGE_ACTION && action is OpenUrlAction -> webViewUriHandler.handleUri(uri)
            source == UrlSource.WEBVIEW_MESSAGE_ACTION -> action()
            else -> uriHandler.handleUri(uri, source, action)
        }
    }
}
