package zendesk.messaging.android.internal

import zendesk.android.messaging.UrlSource

/**
 * Receives the urls tapped in the message log. MessagingListener is the readable form of it.
 */
interface m {
    fun a(uri: String, source: UrlSource, fullscreen: Boolean)
}
