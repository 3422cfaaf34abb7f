package app.events4

import actions.BoundAction
import adapters.MessageListAdapter

import android.net.Uri

import articles.ArticleScreenRendering
import articles.ArticleScreenState
import avatar.AvatarImageRendering
import avatar.AvatarImageState
import builders.StateBuilder
import conversation.Message
import app.message.model.MessageItem
import items.QuickReplyItem
import conversation.items.LoadMoreItem
import listscreen.ListRenderingBuilder
import loadmore.LoadMoreViewRendering
import loadmore.LoadMoreViewState
import options.QuickReplyOption
import slots.RenderingSlots

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.h_2
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.m
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.o_2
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
     * This constructor always selects branch 1, with the controller as first and the item as
     * second.
     */
    constructor(controller: MessageLogController, item: MessageItem, callback: (Any?) -> Any?) :
        this(1, controller, item)

    /**
     * The id picks the branch, and first, second and input are cast to that branch's types, so a
     * wrong combination fails with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> {
                val onOptionSelected = first as (Any?) -> Any?
                val quickReplyItem = second as QuickReplyItem
                val clickedOption = input as QuickReplyOption
                // first() throws NoSuchElementException when no action has the clicked option's
                // id. If several actions share that id, the earliest one is passed on.
                onOptionSelected(quickReplyItem.actions.first { it.id == clickedOption.id })
                Unit
            }
            1 -> {
                val controller = first as MessageLogController
                val item = second as MessageItem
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
                // Seeding the builder with the current state keeps every field that the copy below
                // does not replace.
                builder.state = state
                val uri = Uri.parse(avatarUrl)
                val avatarColor = avatarSource.style.avatarColor
                val mask = AvatarMask.NONE
                // Only the image uri (parsed from avatarUrl) and the color (from the source's
                // style) are changed.
                builder.state = AvatarImageState.copy(state, uri, 0, avatarColor, 6)
                AvatarImageRendering(builder)
            }
            3 -> {
                val view = first as MessageLogView
                val messages = second as List<*>
                val rendering = input as ButtonBannerRendering
                val builder = rendering.a()
                // The click action captures this view and this message list as they are at mapping
                // time.
                builder.onClick = BoundAction(15, view, messages)
                val state = builder.state as ButtonBannerState
                val text = view.context.getString(2131952112)
                val theme = view.T.o.h
                val primaryColor = theme.primaryColor
                val onPrimaryColor = theme.onPrimaryColor
                // The banner becomes SEE_LATEST, with the primary color used for two of its color
                // slots.
                builder.state = ButtonBannerState.a(
                    state, ButtonBannerViewType.SEE_LATEST, text,
                    true, primaryColor, primaryColor, onPrimaryColor, null, null, false, 448
                )
                ButtonBannerRendering(builder)
            }
            4 -> {
                val adapter = first as MessageListAdapter
                val loadMoreItem = second as LoadMoreItem
                val rendering = input as LoadMoreViewRendering
                val slots = RenderingSlots(29, 0.toByte())
                // This placeholder state is replaced further down, once the item's values have
                // been read.
                slots.state = rendering.state
                slots.onClick = BoundAction(19, adapter, loadMoreItem)
                val text = loadMoreItem.text
                val textColor = loadMoreItem.textColor
                val progressBarColor = loadMoreItem.progressBarColor
                // Item status order: loading, failed, none
                val status = when (loadMoreItem.status.ordinal) {
                    // This mapping depends on the item's status ordinals. Reordering that enum
                    // would silently change which status is shown.
                    0 -> LoadMoreState.LoadMoreStatus.LOADING
                    1 -> LoadMoreState.LoadMoreStatus.FAILED
                    2 -> LoadMoreState.LoadMoreStatus.NONE
                    else -> throw NoWhenBranchMatchedException()
                }
                // The constructor takes the progress bar color before the text color, the reverse
                // of the order in which they are read above.
                slots.state = LoadMoreViewState(text, progressBarColor, textColor, status)
                LoadMoreViewRendering(slots)
            }
            // Branches 5 and 6 differ only in the loading status. Branch 6 also wires up the retry
            // handler.
            5 -> {
                val screen = first as h_2
                val viewerState = second as o_2
                val rendering = input as ArticleScreenRendering
                val builder = rendering.toBuilder()
                val currentState = builder.state as ArticleScreenState
                val status = ArticleContentState.ArticleLoadingStatus.LOADING
                // hasItems is true only when viewerState.b is non-empty. The cast throws if b is
                // not a Collection.
                val hasItems = !(viewerState.b as Collection<*>).isEmpty()
                val theme = viewerState.d
                val primaryColor = theme.primaryColor
                val onPrimaryColor = theme.onPrimaryColor
                val onBackgroundColor = theme.onBackgroundColor
                builder.state = ArticleScreenState.copy(
                    currentState, null, status, primaryColor, onPrimaryColor, onBackgroundColor,
                    primaryColor, theme.elevatedColor, theme.actionColor, hasItems, null,
                    primaryColor, onBackgroundColor, 25601
                )
                // The handlers are taken from the screen each time, so the rebuilt rendering stays
                // linked to the current screen.
                builder.onMenuItemClicked = screen.I
                builder.shouldOverrideUrl = screen.J
                ArticleScreenRendering(builder)
            }
            6 -> {
                val screen = first as h_2
                val viewerState = second as m
                val rendering = input as ArticleScreenRendering
                val builder = rendering.toBuilder()
                val currentState = builder.state as ArticleScreenState
                val status = ArticleContentState.ArticleLoadingStatus.FAILED
                val hasItems = !(viewerState.b as Collection<*>).isEmpty()
                val theme = viewerState.d
                val primaryColor = theme.primaryColor
                val onPrimaryColor = theme.onPrimaryColor
                val onBackgroundColor = theme.onBackgroundColor
                builder.state = ArticleScreenState.copy(
                    currentState, null, status, primaryColor, onPrimaryColor, onBackgroundColor,
                    primaryColor, theme.elevatedColor, theme.actionColor, hasItems, null,
                    primaryColor, onBackgroundColor, 25601
                )
                builder.onMenuItemClicked = screen.I
                builder.shouldOverrideUrl = screen.J
                builder.onRetryButtonClicked = screen.G
                ArticleScreenRendering(builder)
            }
            else -> {
                // Every id other than 0 to 6 ends up in this branch.
                val screenState = first as zendesk.messaging.android.internal.conversationslistscreen.p_2
                val dispatcher = second as zendesk.messaging.android.internal.conversationslistscreen.d_2
                val currentRendering = input as zendesk.messaging.android.internal.conversationslistscreen.o_2
                val builder = ListRenderingBuilder(4)
                // All handlers are first copied from the current rendering, and then each is
                // replaced with one bound to the dispatcher below.
                builder.onBackButtonClicked = currentRendering.a
                builder.onStartConversationClicked = currentRendering.b
                builder.onListItemClicked = currentRendering.c
                builder.onRetryClicked = currentRendering.d
                builder.onLoadMoreRequested = currentRendering.e
                builder.onDismissClicked = currentRendering.g
                builder.onRetryPaginationClicked = currentRendering.h
                builder.state = currentRendering.i
                builder.state = zendesk.messaging.android.internal.conversationslistscreen.p_2.a(
                    screenState, null, null, null, null,
                    null, false, 0, null, null, 32767
                )
                builder.onBackButtonClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 0)
                builder.onStartConversationClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 1)
                builder.onListItemClicked = zendesk.messaging.android.internal.conversationslistscreen.b_2(dispatcher, 0)
                builder.onRetryClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 2)
                builder.onLoadMoreRequested = zendesk.messaging.android.internal.conversationslistscreen.b_2(dispatcher, 1)
                builder.onDismissClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 3)
                builder.onRetryPaginationClicked = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 4)
                // onRefresh is set only here and is never copied from the current rendering.
                builder.onRefresh = zendesk.messaging.android.internal.conversationslistscreen.a_2(dispatcher, 5)
                zendesk.messaging.android.internal.conversationslistscreen.o_2(builder)
            }
        }
    }
}
