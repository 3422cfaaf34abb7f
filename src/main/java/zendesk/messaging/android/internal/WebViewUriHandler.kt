package zendesk.messaging.android.internal

import androidx.lifecycle.lifecycleScope
import app.conversation.model.TextContent
import kotlinx.coroutines.launch
import app.conversation.model.WebViewAction
import zendesk.conversationkit.android.model.MessageActionSize
import zendesk.messaging.android.internal.conversationscreen.ConversationEventCollector
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.LaunchConversationExtension

/** Opens the conversation extensions of [fragment]'s conversation, in a sheet over it. */
class WebViewUriHandler(private val fragment: ConversationFragment) {

    /** Opens the extension at [uri], at the size that the shown conversation's webview action gives it (full size by default). */
    fun handleUri(uri: String) {
        val conversation = fragment.viewModel?.state?.value?.conversation ?: return
        val actions = conversation.messages.flatMap { (it.content as? TextContent)?.actions.orEmpty() }
        val size = actions.filterIsInstance<WebViewAction>().lastOrNull { it.uri == uri }?.size ?: MessageActionSize.FULL
        fragment.lifecycleScope.launch { launchConversationExtension(uri, size, conversation.id) }
    }

    /** Opens the extension at [url] with [size] if [conversationId] is the conversation shown. */
    suspend fun launchConversationExtension(url: String, size: MessageActionSize, conversationId: String) {
        ConversationEventCollector(fragment).emit(LaunchConversationExtension(url, size, conversationId))
    }
}
