/*
 * Acts as one function object whose id picks one of several rendering updates, with first and
 * second holding the values captured when it was built. Ids 0 and 1 react to a chosen quick-reply
 * option or a message and return Unit. Ids 2 to 6 each take the current avatar, button banner,
 * load-more or article viewer rendering, put its state into a builder, replace that state using
 * the captured values and return a new rendering. Any other id rebuilds a conversation list
 * rendering. Callers must pass the input type that the id expects.
 */
package app.events4

import actions.BoundAction
import adapters.MessageListAdapter

import android.net.Uri

import app.avatar.AvatarImageState
import app.conversation.model.Message
import app.message.model.MessageContainer
import articleviewer.ArticleViewerRendering
import articleviewer.ArticleViewerState
import avatar.AvatarImageRendering
import builders.StateBuilder
import items.QuickReplyItem
import conversation.items.LoadMoreItem
import listscreen.ListRenderingBuilder
import loadmore.LoadMoreState as LoadMoreViewState
import loadmore.LoadMoreViewRendering
import options.QuickReplyOption
import slots.RenderingSlots

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.ArticleViewerFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.ErrorState
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.LoadingState
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType
import zendesk.ui.android.common.loadmore.LoadMoreState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.avatar.AvatarMask

/**
 * Rendering update selected by [id]; [first] and [second] are the values captured for it.
 */
class RenderingMapper(val id: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Builds the id 1 mapper, with the controller as first and the item as second.
     */
    constructor(controller: MessageLogController, item: MessageContainer, callback: (Any?) -> Any?) :
        this(1, controller, item)

    /**
     * Each branch casts first, second and input to fixed types, so a value of the wrong type
     * throws ClassCastException. Any id outside 0 to 6 falls through to the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> {
                val onOptionSelected = first as (Any?) -> Any?
                val quickReplyItem = second as QuickReplyItem
                val clickedOption = input as QuickReplyOption
                // If the option's id is "b", the action with id "b" is passed to the callback.
                // first throws NoSuchElementException when no action has that id.
                onOptionSelected(quickReplyItem.actions.first { it.id == clickedOption.id })
                Unit
            }
            // Casting input to Message throws for any other type. The branch returns Unit.
            1 -> {
                val controller = first as MessageLogController
                val item = second as MessageContainer
                input as Message
                val content = item.message.content
                Unit
            }
            2 -> {
                val avatarUrl = first as String
                val avatarSource = second as AvatarSource
                val rendering = input as AvatarImageRendering
                val builder = StateBuilder(12)
                val state = rendering.state
                // The current state is set first and replaced further down. The builder's state is
                // therefore never left unset.
                builder.state = state
                // Uri.parse does not validate the string, so a malformed URL still gives a Uri
                // here.
                val uri = Uri.parse(avatarUrl)
                val avatarColor = avatarSource.style.avatarColor
                val mask = AvatarMask.NONE
                // copy keeps every other avatar field and changes only the uri and the background
                // color. The cast throws if the rendering's state is not an AvatarImageState.
                builder.state = (state as AvatarImageState).copy(uri = uri, backgroundColor = avatarColor)
                AvatarImageRendering(builder)
            }
            3 -> {
                val view = first as MessageLogView
                val messages = second as List<*>
                val rendering = input as ButtonBannerRendering
                val builder = rendering.toBuilder()
                // Banner events are bound to this view and the captured message list, and this
                // replaces any handler the rendering already had.
                builder.onEvent = BoundAction(15, view, messages)
                val state = builder.state as ButtonBannerState
                // The banner text is read from a string resource through the view's context.
                val text = view.context.getString(2131952112)
                val theme = view.T.conversationState.messagingTheme
                val primaryColor = theme.primaryColor
                val onPrimaryColor = theme.onPrimaryColor
                // The banner becomes SEE_LATEST, on the primary color.
                builder.state = state.copy(
                    viewType = ButtonBannerViewType.SEE_LATEST, text = text, showBanner = true,
                    backgroundColor = primaryColor, textColor = onPrimaryColor, iconColor = onPrimaryColor,
                    isClickable = true,
                )
                // The new rendering is built from the same builder, so the new event handler and
                // state go in together.
                ButtonBannerRendering(builder)
            }
            4 -> {
                val adapter = first as MessageListAdapter
                val loadMoreItem = second as LoadMoreItem
                val rendering = input as LoadMoreViewRendering
                val slots = RenderingSlots(29, 0.toByte())
                slots.state = rendering.state
                // A click is bound to this adapter and load-more item.
                slots.onClick = BoundAction(19, adapter, loadMoreItem)
                val text = loadMoreItem.retryText
                val textColor = loadMoreItem.failedRetryTextColor
                val progressBarColor = loadMoreItem.progressBarColor
                // Item status order: loading, failed, none
                val status = when (loadMoreItem.status.ordinal) {
                    0 -> LoadMoreState.LoadMoreStatus.LOADING
                    1 -> LoadMoreState.LoadMoreStatus.FAILED
                    2 -> LoadMoreState.LoadMoreStatus.NONE
                    else -> throw NoWhenBranchMatchedException()
                }
                // The constructor takes its arguments by position, with the progress bar color
                // before the text color, so swapping them would swap the two colors.
                slots.state = LoadMoreViewState(text, progressBarColor, textColor, status)
                LoadMoreViewRendering(slots)
            }
            5 -> {
                val screen = first as ArticleViewerFragment
                val viewerState = second as LoadingState
                val rendering = input as ArticleViewerRendering
                val builder = rendering.toBuilder()
                // The cast throws if the builder holds any state other than ArticleViewerState.
                val currentState = builder.state as ArticleViewerState
                val status = ArticleContentState.ArticleLoadingStatus.LOADING
                // hasItems is true only when the back stack is non-empty.
                val hasItems = !(viewerState.getBackStack() as Collection<*>).isEmpty()
                val theme = viewerState.getMessagingTheme()
                val primaryColor = theme.primaryColor
                val onPrimaryColor = theme.onPrimaryColor
                val onBackgroundColor = theme.onBackgroundColor
                // The page and the attachments stay; every other field is replaced.
                builder.state = currentState.copy(
                    currentState.webContent, status, primaryColor, onPrimaryColor, onBackgroundColor,
                    primaryColor, theme.elevatedColor, theme.actionColor, hasItems, currentState.attachments,
                    primaryColor, onBackgroundColor
                )
                // Menu and URL handlers are taken from the fragment on every update instead of
                // being kept from the old rendering.
                builder.onMenuItemClicked = screen.onMenuItemClicked
                builder.shouldOverrideUrl = screen.shouldOverrideUrl
                ArticleViewerRendering(builder)
            }
            6 -> {
                val screen = first as ArticleViewerFragment
                val viewerState = second as ErrorState
                val rendering = input as ArticleViewerRendering
                val builder = rendering.toBuilder()
                val currentState = builder.state as ArticleViewerState
                // Matches the loading branch except for the FAILED status and the retry handler
                // added below.
                val status = ArticleContentState.ArticleLoadingStatus.FAILED
                val hasItems = !(viewerState.getBackStack() as Collection<*>).isEmpty()
                val theme = viewerState.getMessagingTheme()
                val primaryColor = theme.primaryColor
                val onPrimaryColor = theme.onPrimaryColor
                val onBackgroundColor = theme.onBackgroundColor
                // The page and the attachments stay; every other field is replaced.
                builder.state = currentState.copy(
                    currentState.webContent, status, primaryColor, onPrimaryColor, onBackgroundColor,
                    primaryColor, theme.elevatedColor, theme.actionColor, hasItems, currentState.attachments,
                    primaryColor, onBackgroundColor
                )
                builder.onMenuItemClicked = screen.onMenuItemClicked
                builder.shouldOverrideUrl = screen.shouldOverrideUrl
                // Only this failure branch wires the retry button. The loading branch leaves
                // whatever handler the rendering already had.
                builder.onRetryButtonClicked = screen.onRetryButtonClicked
                ArticleViewerRendering(builder)
            }
            else -> {
                val screenState = first as zendesk.messaging.android.internal.conversationslistscreen.p_2
                val dispatcher = second as zendesk.messaging.android.internal.conversationslistscreen.d_2
                val currentRendering = input as zendesk.messaging.android.internal.conversationslistscreen.o_2
                // The builder is first filled with every callback and the state of the incoming
                // rendering. All of them are then overwritten below.
                val builder = ListRenderingBuilder(4)
                builder.onBackButtonClicked = currentRendering.a
                builder.onStartConversationClicked = currentRendering.b
                builder.onListItemClicked = currentRendering.c
                builder.onRetryClicked = currentRendering.d
                builder.onLoadMoreRequested = currentRendering.e
                builder.onDismissClicked = currentRendering.g
                builder.onRetryPaginationClicked = currentRendering.h
                builder.state = currentRendering.i
                // The state copied on the line above is replaced at once by this call, which is
                // built from the captured screenState.
                builder.state = zendesk.messaging.android.internal.conversationslistscreen.p_2.a(
                    screenState, null, null, null, null,
                    null, false, 0, null, null, 32767
                )
                // Each callback is rebuilt around the captured dispatcher. The number passed with
                // it keeps the handlers of one constructor apart.
                builder.onBackButtonClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 0)
                builder.onStartConversationClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 1)
                builder.onListItemClicked = zendesk.messaging.android.internal.conversationslistscreen.b_2(dispatcher, 0)
                builder.onRetryClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 2)
                builder.onLoadMoreRequested = zendesk.messaging.android.internal.conversationslistscreen.b_2(dispatcher, 1)
                builder.onDismissClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 3)
                builder.onRetryPaginationClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 4)
                // onRefresh is the one callback that is set only here and is not first copied from
                // the incoming rendering.
                builder.onRefresh = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 5)
                // Returns a new rendering built from the finished builder. The incoming rendering
                // is not changed.
                zendesk.messaging.android.internal.conversationslistscreen.o_2(builder)
            }
        }
    }
}
