package zendesk.messaging.android.internal

import zendesk.core.ui.android.internal.model.MessageActionSize

/**
 * Receives the message actions that open a web view. WebViewListener is the readable form of it.
 */
interface q_2 {
    fun b(uri: String, size: MessageActionSize)
}
