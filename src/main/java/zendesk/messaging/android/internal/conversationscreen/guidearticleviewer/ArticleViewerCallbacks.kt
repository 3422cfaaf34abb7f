/*
 * Holds the lambdas the article viewer fragment passes to its rendering: attachment clicks, header
 * button clicks, link interception and a reset to an idle rendering. Attachment, menu and link
 * callbacks send actions to the fragment's guideArticleViewerViewModel, except Cancel, which
 * dismisses the fragment.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import articleviewer.ArticleViewerRendering
import article.attachment.ArticleAttachmentItem
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState.ButtonName

internal class ArticleViewerCallbacks(
    private val fragment: ArticleViewerFragment
) {
    val onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit = {
        fragment.guideArticleViewerViewModel.process(OpenAttachment(it))
    }

    val onMenuItemClicked: (ButtonName) -> Unit = {
        when (it) {
            // Each header button maps to one action, and Cancel closes the viewer directly.
            ButtonName.OpenArticle -> {
                fragment.guideArticleViewerViewModel.process(GuideArticleAction.OPEN_ARTICLE)
            }
            ButtonName.Retry -> {
                fragment.guideArticleViewerViewModel.process(GuideArticleAction.RETRY)
            }
            ButtonName.Cancel -> {
                fragment.dismiss()
            }
        }
    }

    /**
     * Every URL, null included, is reported as handled by returning true. Only non-null URLs are
     * sent on as a Load action.
     */
    val shouldOverrideUrl: (String?) -> Boolean = {
        it?.let { url ->
            fragment.guideArticleViewerViewModel.process(Load(url))
        }
        true
    }

    // Resets the article content to its idle state before an article is shown
    val idleRendering: (ArticleViewerRendering) -> ArticleViewerRendering = { articleViewerRendering ->
        articleViewerRendering.toBuilder()
            .state {
                // All colors are set to 0 and canGoBack to false, so nothing from the theme shows.
                // ArticleViewerRenderer fills these from the theme on success.
                it.copy(
                    status = ArticleLoadingStatus.IDLE,
                    backgroundColor = 0,
                    textColor = 0,
                    loadingIndicatorColor = 0,
                    headerBackgroundColor = 0,
                    headerTextColor = 0,
                    backArrowColor = 0,
                    canGoBack = false,
                    attachmentBackgroundColor = 0,
                    attachmentTextColorAndIconTint = 0,
                )
            }
            .onMenuItemClicked(fragment.onMenuItemClicked)
            .shouldOverrideUrl(fragment.shouldOverrideUrl)
            .build()
    }
}
