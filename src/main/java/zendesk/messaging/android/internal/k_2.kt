package zendesk.messaging.android.internal

import zendesk.android.messaging.UrlSource
import zendesk.core.ui.android.internal.model.MessageActionSize

/**
 * The handlers a message log has before the screen sets its own: they ignore what they receive.
 */
object k_2 {
    @JvmField
    val a: m = object : m {
        override fun a(uri: String, source: UrlSource, fullscreen: Boolean) = Unit
    }

    @JvmField
    val b: q_2 = object : q_2 {
        override fun b(uri: String, size: MessageActionSize) = Unit
    }
}
