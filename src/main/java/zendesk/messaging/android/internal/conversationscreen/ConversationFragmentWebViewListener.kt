/*
 * Forwards URL requests from messaging views and web views to the conversation screen coordinator,
 * pairing each URI with the action to run for it. URL opens carry an OpenUrlAction whose
 * fullscreen flag is taken from externalUrlAllowedDomains. Message actions are tagged
 * WEBVIEW_MESSAGE_ACTION and carry a MultiTaskFunction with the requested size. Without a
 * coordinator, both calls do nothing.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.sdk2.MultiTaskFunction
import zendesk.android.messaging.UrlSource
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.messaging.android.internal.MessagingListener
import zendesk.messaging.android.internal.WebViewListener

internal class ConversationFragmentWebViewListener(
    private val fragment: ConversationFragment
) : MessagingListener, WebViewListener {

    override fun openUrl(
        uri: String,
        source: UrlSource,
        externalUrlAllowedDomains: Boolean
    ) {
        fragment.conversationScreenCoordinator?.handleUri(
            uri = uri,
            source = source,
            action = OpenUrlAction(
                source = source,
                fragment = fragment,
                uri = uri,
                fullscreen = externalUrlAllowedDomains
            )
        )
    }

    override fun messageAction(
        uri: String,
        size: MessageActionSize
    ) {
        fragment.conversationScreenCoordinator?.handleUri(
            uri = uri,
            source = UrlSource.WEBVIEW_MESSAGE_ACTION,
            action = MultiTaskFunction(fragment, uri, size)
        )
    }
}
