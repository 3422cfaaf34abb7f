/*
 * Adapts a url action callback that takes a uri, a size and a source string, passing the uri and
 * size to handler.b for every type value.
 */
package app.events4

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.messaging.android.internal.q_2

/**
 * Handle url action
 */
internal class UrlActionHandler(
    private val handler: q_2,
    private val type: Int
) : (String, MessageActionSize, String) -> Unit {
    override operator fun invoke(
        uri: String,
        size: MessageActionSize,
        source: String
    ) {
        when (type) {
            0 -> handler.b(
                uri,
                size
            )
            else -> handler.b(
                uri,
                size
            )
        }
    }

}
