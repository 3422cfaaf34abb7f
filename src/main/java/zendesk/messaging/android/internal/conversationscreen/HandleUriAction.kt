package zendesk.messaging.android.internal.conversationscreen

import android.util.Log
import zendesk.android.messaging.UrlSource

/**
 * Opens [uri], tapped in [source]: a webview action's uri in its conversation extension, any other
 * through the coordinator's uri handler. [logMessageSupplier] says what was tapped, for the log.
 */
internal suspend fun ConversationScreenCoordinator.handleUriAction(
    uri: String,
    logMessageSupplier: () -> String,
    source: UrlSource
) {
    Log.d("ConversationScreen", "${logMessageSupplier()}: $uri")
    if (source == UrlSource.WEBVIEW_MESSAGE_ACTION) webViewUriHandler.handleUri(uri) else uriHandler.handleUri(uri, source)
}
