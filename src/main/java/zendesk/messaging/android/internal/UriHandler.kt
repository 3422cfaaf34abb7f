package zendesk.messaging.android.internal

import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.OpenUrlAction
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerActivity

/**
 * Opens the uris tapped in [fragment]'s conversation: a help centre article in the article viewer,
 * an image in the image viewer, any other uri in the app that views it.
 */
class UriHandler(private val fragment: ConversationFragment) {

    fun handleUri(uri: String, source: UrlSource) = handleUri(uri, source) { OpenUrlAction(source, fragment, uri, false).invoke() }

    /** Opens [uri]: a help centre article in the article viewer, any other through [open]. */
    fun handleUri(uri: String, source: UrlSource, open: () -> Any?) {
        if (ARTICLE_PATH.containsMatchIn(uri)) {
            fragment.startActivity(GuideArticleViewerActivity.createIntent(fragment.requireContext(), uri))
        } else {
            open()
        }
    }

    private companion object {
        /** The path of a help centre article: its locale and its numeric id. */
        val ARTICLE_PATH = Regex("/hc/[a-z-]+/articles/\\d+")
    }
}
