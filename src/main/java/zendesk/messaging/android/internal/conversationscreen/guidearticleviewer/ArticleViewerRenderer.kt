/*
 * Builds the article viewer rendering for a successfully loaded article.
 * ArticleViewerRenderingUpdate rebuilds the rendering with ArticleViewerRenderer as its state
 * transform, plus the fragment's menu, link and attachment callbacks. ArticleViewerRenderer puts
 * the article URL, title, HTML body and the fragment's base URL into the web content. It also sets
 * the status to SUCCESS, takes every color from the state's messaging theme and shows the
 * attachments.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import android.net.Uri
import articleviewer.ArticleViewerRendering
import articleviewer.ArticleViewerState
import webview.WebViewContent
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState.ArticleLoadingStatus

internal class ArticleViewerRenderingUpdate(
    private val fragment: ArticleViewerFragment,
    private val state: SuccessGuideArticleState
) : (ArticleViewerRendering) -> ArticleViewerRendering {

    override fun invoke(articleViewerRendering: ArticleViewerRendering): ArticleViewerRendering {
        // Unlike the idle rendering, this one also wires attachment clicks, since attachments are
        // shown now.
        return articleViewerRendering.toBuilder()
            .state(ArticleViewerRenderer(fragment, state))
            .onMenuItemClicked(fragment.onMenuItemClicked)
            .shouldOverrideUrl(fragment.shouldOverrideUrl)
            .onAttachmentItemClicked(fragment.onAttachmentItemClicked)
            .build()
    }
}

internal class ArticleViewerRenderer(
    private val fragment: ArticleViewerFragment,
    private val state: SuccessGuideArticleState
) : (ArticleViewerState) -> ArticleViewerState {

    /**
     * canGoBack becomes true as soon as the article back stack holds one entry. The loading
     * indicator and attachment text both use the primary color.
     */
    override fun invoke(uiState: ArticleViewerState): ArticleViewerState {
        val theme = state.messagingTheme
        // Header text uses onBackgroundColor over the header background, which uses backgroundColor.
        return uiState.copy(
            webContent = WebViewContent(
                Uri.parse(state.url),
                state.title,
                state.htmlBody,
                fragment.baseUrl
            ),
            status = ArticleLoadingStatus.SUCCESS,
            backgroundColor = theme.backgroundColor,
            textColor = theme.onBackgroundColor,
            loadingIndicatorColor = theme.primaryColor,
            headerBackgroundColor = theme.backgroundColor,
            headerTextColor = theme.onBackgroundColor,
            backArrowColor = theme.actionColor,
            canGoBack = state.backStack.isNotEmpty(),
            attachments = state.attachments,
            attachmentBackgroundColor = theme.backgroundColor,
            attachmentTextColorAndIconTint = theme.primaryColor,
        )
    }
}
