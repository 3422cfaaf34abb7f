/*
 * Viewer action asking for the given URL to be loaded.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

internal data class Load(val url: String) : ArticleViewerAction
