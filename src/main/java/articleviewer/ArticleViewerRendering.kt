package articleviewer

import article.attachment.ArticleAttachmentItem
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState.ButtonName

/**
 * The article viewer's state and the handlers its menu, its page links and its attachments call.
 */
internal class ArticleViewerRendering(builder: Builder = Builder()) {
    val state: ArticleViewerState = builder.state
    val onMenuItemClicked: (ButtonName) -> Unit = builder.onMenuItemClicked
    /** Returns true when the viewer handles the link itself instead of the web view. */
    val shouldOverrideUrl: (String?) -> Boolean = builder.shouldOverrideUrl
    val onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit = builder.onAttachmentItemClicked
    /** Runs on a tap on the failed page's retry. */
    val onRetryButtonClicked: () -> Unit = builder.onRetryButtonClicked

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        internal var state = ArticleViewerState()
        internal var onMenuItemClicked: (ButtonName) -> Unit = {}
        internal var shouldOverrideUrl: (String?) -> Boolean = { false }
        internal var onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit = {}
        internal var onRetryButtonClicked: () -> Unit = {}

        constructor(rendering: ArticleViewerRendering) : this() {
            state = rendering.state
            onMenuItemClicked = rendering.onMenuItemClicked
            shouldOverrideUrl = rendering.shouldOverrideUrl
            onAttachmentItemClicked = rendering.onAttachmentItemClicked
            onRetryButtonClicked = rendering.onRetryButtonClicked
        }

        fun state(update: (ArticleViewerState) -> ArticleViewerState) = apply { state = update(state) }
        fun onMenuItemClicked(handler: (ButtonName) -> Unit) = apply { onMenuItemClicked = handler }
        fun shouldOverrideUrl(handler: (String?) -> Boolean) = apply { shouldOverrideUrl = handler }
        fun onAttachmentItemClicked(handler: (ArticleAttachmentItem) -> Unit) = apply { onAttachmentItemClicked = handler }
        fun build(): ArticleViewerRendering = ArticleViewerRendering(this)
    }
}
