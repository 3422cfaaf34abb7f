/*
 * Each instance rebuilds one child rendering of the conversation screen from
 * ConversationScreenView's current rendering, and kind chooses which: 0 the header, 1 the header
 * state, 2 a load-more trigger, 3 the connection banner, 4 the message log, 5 the composer, 6 the
 * loading indicator, and any other value the wait-time banner. Most branches first copy the
 * incoming rendering's callbacks and state into a builder and then overwrite them from
 * view.rendering, so the screen's current values replace the old ones. Kind 0 runs a kind 1 mapper
 * at once, while kind 4 hands a kind 2 mapper to the message log, which calls it later against
 * whatever view.rendering holds then. A rendering of the wrong type makes the first cast throw
 * ClassCastException.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.net.Uri
import android.view.View
import app.composer.MessageComposerRendering
import app.composer.MessageComposerState
import banner.BannerBuilder
import com.android.billingclient.api.s_2
import com.segment.analytics.e_2
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerState
import connectionbanner.ConnectionBannerStatus
import conversation.header.ConversationHeaderRendering
import conversation.header.ConversationHeaderState
import input.ComposerBuilder
import loading.LoadingRendering
import loading.LoadingState
import messaging.view.MessageLogRendering
import messaging.view.MessageLogRenderingBuilder
import messaging.view.MessageLogState
import support.RenderingBuilder
import waittime.WaitTimeBannerRendering
import waittime.WaitTimeBannerState
import zendesk.conversationkit.android.ConnectionStatus

/**
 * Rebuilds one of the conversation screen's child renderings from the view's current rendering;
 * [kind] selects which one.
 */
internal class RenderingMapper(
    @JvmField val view: ConversationScreenView,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Reads view.rendering on every call rather than caching it, so each rebuild reflects the
     * screen state current at that moment.
     */
    override fun invoke(rendering: Any?): Any? {
        return when (kind) {
            0 -> {
                val headerRendering = rendering as ConversationHeaderRendering
                val builder = RenderingBuilder(17)
                builder.onEvent = headerRendering.onBackButtonClicked
                val state = headerRendering.state
                builder.state = state
                // The incoming header state is discarded: kind 1 builds a fresh one from the
                // screen state, and the back-button callback is then taken from the view instead
                // of the old rendering.
                builder.state = RenderingMapper(view, 1).invoke(state) as ConversationHeaderState
                builder.onEvent = view.rendering.onBackButtonClicked
                ConversationHeaderRendering(builder)
            }
            1 -> {
                // The cast only checks the type; every field comes from view.rendering.state, with
                // primaryColor filling two slots and secondaryColor the other two.
                rendering as ConversationHeaderState
                val screenState = view.rendering.state
                val theme = screenState.theme
                ConversationHeaderState(
                    screenState.title,
                    screenState.description,
                    Uri.parse(screenState.imageUrl),
                    screenState.accessibilityTitle,
                    theme.primaryColor,
                    theme.primaryColor,
                    theme.secondaryColor,
                    theme.secondaryColor
                )
            }
            2 -> {
                // Serves as the message log's load-more listener; more messages are requested only
                // when the flag is true and a conversation is loaded. Returns Unit to fit the
                // (Any?) -> Any? shape.
                val shouldLoadMore = rendering as Boolean
                val conversation = view.rendering.state.conversation
                if (conversation != null && shouldLoadMore) {
                    // The timestamp of the first entry in conversation.messages is passed as the
                    // paging point; first() throws NoSuchElementException if that list is empty.
                    view.rendering.onLoadMoreMessages(conversation.messages.first().timestamp)
                }
                Unit
            }
            3 -> {
                val bannerRendering = rendering as ConnectionBannerRendering
                val builder = BannerBuilder(3)
                // The old retry callback and state are copied only so the builder starts complete;
                // the callback is replaced from the view on the next line and the state is copied
                // with new values below.
                builder.onEvent = bannerRendering.onRetryClicked
                builder.state = bannerRendering.state
                builder.onEvent = view.rendering.onRetryClicked
                val state = builder.state as ConnectionBannerState
                // CONNECTED, CONNECTING and DISCONNECTED map one to one; any other
                // ConnectionStatus value leaves the banner at NONE.
                val status = when (view.rendering.state.connectionStatus) {
                    ConnectionStatus.CONNECTED -> ConnectionBannerStatus.CONNECTED
                    ConnectionStatus.CONNECTING -> ConnectionBannerStatus.CONNECTING
                    ConnectionStatus.DISCONNECTED -> ConnectionBannerStatus.DISCONNECTED
                    else -> ConnectionBannerStatus.NONE
                }
                val theme = view.rendering.state.theme
                // Positional copy: only status and the three theme colors change, so other banner
                // fields keep the values from the incoming rendering's state.
                builder.state = state.copy(
                    status,
                    theme.bannerTextColor,
                    theme.accentColor,
                    theme.bannerIconColor
                )
                ConnectionBannerRendering(builder)
            }
            4 -> {
                val logRendering = rendering as MessageLogRendering
                val builder = MessageLogRenderingBuilder()
                // These copies from the old rendering are all overwritten below; they only seed
                // the builder before the screen's values are applied.
                builder.onReplyActionSelected = logRendering.onReplyActionSelected
                builder.onFailedMessageClicked = logRendering.onFailedMessageClicked
                builder.uriHandler = logRendering.uriHandler
                builder.onFormFocusChangedListener = logRendering.onFormFocusChangedListener
                builder.onFormDisplayedFieldsChanged = logRendering.onFormDisplayedFieldsChanged
                builder.onLoadMoreListener = logRendering.onLoadMoreListener
                builder.onRetryLoadMoreClicked = logRendering.onRetryLoadMoreClicked
                builder.onSeeLatestClickedListener = logRendering.onSeeLatestClickedListener
                builder.onCopyTextAction = logRendering.onCopyTextAction
                builder.onFileAttachmentClicked = logRendering.onFileAttachmentClicked
                builder.state = logRendering.state
                val screenState = view.rendering.state
                // The log state is rebuilt entirely from the screen state, including the message
                // entries, typing indicator, paging flag and postback error fields.
                builder.state = MessageLogState(
                    screenState.messageLogEntryList,
                    screenState.showTypingIndicator,
                    screenState.mapOfDisplayedFields,
                    screenState.isLastPageReached,
                    screenState.hasBottomSpace,
                    screenState.showPostbackError,
                    screenState.postbackErrorText,
                    screenState.theme,
                    screenState.accessibilityLabel
                )
                // webViewUriHandler, onCarouselAction, onSendPostbackMessage and onFormCompleted
                // are set only here, from the screen rendering, not from the old log rendering.
                builder.onReplyActionSelected = view.rendering.onReplyActionSelected
                builder.onFailedMessageClicked = view.rendering.onFailedMessageClicked
                builder.uriHandler = view.rendering.uriHandler
                builder.webViewUriHandler = view.rendering.webViewUriHandler
                builder.onCarouselAction = view.rendering.onCarouselAction
                builder.onSendPostbackMessage = view.rendering.onSendPostbackMessage
                builder.onCopyTextAction = view.rendering.onCopyTextAction
                builder.onFormCompleted = view.rendering.onFormCompleted
                builder.onFormFocusChangedListener = view.rendering.onFormFocusChangedListener
                builder.onFormDisplayedFieldsChanged = view.rendering.onFormDisplayedFieldsChanged
                // Load-more is routed through a kind 2 mapper instead of a screen callback, so the
                // paging check reads the conversation at the moment the list asks for more.
                builder.onLoadMoreListener = RenderingMapper(view, 2)
                builder.onRetryLoadMoreClicked = ConversationScreenCallback(view, 2)
                builder.onSeeLatestClickedListener = view.rendering.onSeeLatestClickedListener
                builder.onFileAttachmentClicked = view.rendering.onFileAttachmentClicked
                MessageLogRendering(builder)
            }
            5 -> {
                val composerRendering = rendering as MessageComposerRendering
                val builder = ComposerBuilder(7)
                builder.onSendButtonClicked = composerRendering.onSendButtonClicked
                builder.onTyping = composerRendering.onTyping
                builder.onTextChanges = composerRendering.onTextChanges
                builder.state = composerRendering.state
                // onAttachButtonClicked is taken only from the screen rendering; the other three
                // composer callbacks replace the values copied just above.
                builder.onSendButtonClicked = view.rendering.onSendButtonClicked
                builder.onAttachButtonClicked = view.rendering.onAttachButtonClicked
                builder.onTyping = view.rendering.onTyping
                builder.onTextChanges = view.rendering.onTextChanges
                builder.state as MessageComposerState
                val screenState = view.rendering.state
                val theme = screenState.theme
                // The composer is enabled exactly when isComposerDisabled is false;
                // hideAttachButton true gives View.GONE, otherwise View.VISIBLE. The theme accent
                // color fills three color slots.
                builder.state = MessageComposerState(
                    !screenState.isComposerDisabled,
                    screenState.cameraSupported,
                    screenState.gallerySupported,
                    screenState.showAttachment,
                    if (screenState.hideAttachButton) View.GONE else View.VISIBLE,
                    4096,
                    theme.onBackgroundColor,
                    theme.accentColor,
                    theme.accentColor,
                    theme.accentColor,
                    screenState.composerText
                )
                MessageComposerRendering(builder)
            }
            6 -> {
                val loadingRendering = rendering as LoadingRendering
                val status = view.rendering.state.status
                val builder = e_2(14)
                builder.b = loadingRendering.state
                builder.b as LoadingState
                // The indicator is on only while the screen status equals LOADING; any other
                // status yields a state with false, with the theme primary color in both cases.
                builder.b = LoadingState(
                    status == ConversationScreenStatus.LOADING,
                    view.rendering.state.theme.primaryColor
                )
                LoadingRendering(builder)
            }
            else -> {
                val bannerRendering = rendering as WaitTimeBannerRendering
                val builder = s_2(16)
                builder.b = bannerRendering.state
                val screenState = view.rendering.state
                val theme = screenState.theme
                // The banner shows the screen's waitTimeType, colored with the theme accent and
                // onBackground colors; the incoming state is replaced, not copied.
                builder.b = WaitTimeBannerState(
                    screenState.waitTimeType,
                    theme.accentColor,
                    theme.onBackgroundColor
                )
                WaitTimeBannerRendering(builder)
            }
        }
    }
}
