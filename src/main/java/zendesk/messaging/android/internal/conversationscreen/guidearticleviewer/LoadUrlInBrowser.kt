/*
 * Marker that carries a URL to be opened in a browser.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

internal data class LoadUrlInBrowser(val url: String) : GuideArticleMarker
