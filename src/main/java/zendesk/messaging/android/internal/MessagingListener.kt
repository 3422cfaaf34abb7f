package zendesk.messaging.android.internal

import zendesk.android.messaging.UrlSource

/**
 * Opens the urls tapped in the message log; the message log calls it as m.a.
 */
interface MessagingListener : m {
    fun openUrl(uri: String, source: UrlSource, externalUrlAllowedDomains: Boolean)

    override fun a(uri: String, source: UrlSource, fullscreen: Boolean) = openUrl(uri, source, fullscreen)
}
