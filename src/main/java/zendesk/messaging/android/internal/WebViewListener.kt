package zendesk.messaging.android.internal

import zendesk.core.ui.android.internal.model.MessageActionSize

/**
 * Opens the web view of a message action; the message log calls it as q_2.b.
 */
interface WebViewListener : q_2 {
    fun messageAction(uri: String, size: MessageActionSize)

    override fun b(uri: String, size: MessageActionSize) = messageAction(uri, size)
}
