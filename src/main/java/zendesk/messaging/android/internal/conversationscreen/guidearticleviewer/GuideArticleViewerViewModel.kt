package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.model.MessagingTheme
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.guidekit.android.internal.GuideKit

internal class GuideArticleViewerViewModel(
    val guideKit: GuideKit
) : ViewModel() {

    /**
     * Before any url is loaded, the state is idle with no back stack, an empty url and the default
     * theme.
     */
    private val mutableState: MutableStateFlow<GuideArticleViewState> = MutableStateFlow(
        IdleState(
            emptyList(),
            "",
            MessagingTheme.DEFAULT_MESSAGING_THEME
        )
    )

    val state: StateFlow<GuideArticleViewState> = mutableState.asStateFlow()

    /**
     * This is a rendezvous channel. Each action sent goes to a single collector of actionFlow and
     * is not replayed to later collectors.
     */
    private val actionChannel = Channel<ArticleViewerAction>()

    val actionFlow: Flow<ArticleViewerAction> = actionChannel.receiveAsFlow()

    fun process(action: ArticleViewerAction) {
        when (action) {
            GuideArticleAction.RETRY -> processRetry()
            is Load -> processLoadUrl(action)
            is RefreshTheme -> processRefreshTheme(action)
            GuideArticleAction.DISMISS -> processDismiss()
            is OpenAttachment -> processOpenAttachment(action)
            GuideArticleAction.OPEN_ARTICLE -> processOpenArticle()
        }
    }

    private fun processRefreshTheme(action: RefreshTheme) {
        // The update is skipped when the theme is unchanged. copy keeps the current state kind.
        if (action.theme != state.value.messagingTheme) {
            mutableState.update { it.copy(it.backStack, it.url, action.theme) }
        }
    }

    // Goes back to the last url on the back stack, if there is one.
    private fun processDismiss() {
        val urlToRetry = state.value.backStack.lastOrNull()
        if (urlToRetry != null) {
            // The previous url is popped off the back stack and made the current url before the
            // load is dispatched.
            val backStack = state.value.backStack.dropLast(1)
            mutableState.update {
                IdleState(
                    backStack,
                    urlToRetry,
                    it.messagingTheme
                )
            }
            process(Load(urlToRetry))
        } else {
            // With an empty back stack, dismiss opens the article in the browser instead.
            viewModelScope.launch { openArticleInBrowser(guideKit) }
        }
    }

    private fun processLoadUrl(action: Load) {
        viewModelScope.launch {
            loadUrl(action)
        }
    }

    private fun processRetry() {
        // Retry reloads whatever url is current.
        process(Load(state.value.url))
    }

    private fun processOpenAttachment(action: OpenAttachment) {
        viewModelScope.launch {
            openAttachment(action)
        }
    }

    private fun processOpenArticle() {
        viewModelScope.launch {
            openArticleInBrowser(guideKit)
        }
    }

    /**
     * Shows the article at the action's url: loading first, then the article or an error. The
     * page being left goes onto the back stack when it had loaded.
     */
    private suspend fun loadUrl(action: Load) {
        val current = state.value
        val backStack = if (current is SuccessGuideArticleState && current.url != action.url) {
            current.backStack + current.url
        } else {
            current.backStack
        }
        mutableState.value = LoadingState(backStack, action.url, current.messagingTheme)
        val article = guideKit.getArticle(action.url)
        val theme = state.value.messagingTheme
        mutableState.value = if (article != null) {
            SuccessGuideArticleState(backStack, action.url, article.title, article.htmlBody, article.attachments, theme)
        } else {
            ErrorState(backStack, action.url, theme)
        }
    }

    // The fragment opens the attachment, as it opens urls, outside the viewer.
    private suspend fun openAttachment(action: OpenAttachment) {
        actionChannel.send(action)
    }

    // A Load on actionFlow asks the fragment to open that url in the browser.
    private suspend fun openArticleInBrowser(guideKit: GuideKit) {
        actionChannel.send(Load(state.value.url))
    }
}
