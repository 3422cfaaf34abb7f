package zendesk.messaging.android.internal.conversationslistscreen

import listscreen.ListRenderingBuilder

/**
 * A conversations list rendering as the list's rendering mapper (app.events4.RenderingMapper, kind
 * 7) rebuilds it: back, start a conversation, a list item, retry, load more, refresh, dismiss,
 * retry a page, and the state.
 */
class o_2(builder: ListRenderingBuilder) {
    @JvmField val a: () -> Unit = builder.onBackButtonClicked
    @JvmField val b: () -> Unit = builder.onStartConversationClicked
    @JvmField val c: (Any?) -> Unit = builder.onListItemClicked
    @JvmField val d: () -> Unit = builder.onRetryClicked
    @JvmField val e: (Any?) -> Unit = builder.onLoadMoreRequested
    @JvmField val f: () -> Unit = builder.onRefresh
    @JvmField val g: () -> Unit = builder.onDismissClicked
    @JvmField val h: () -> Unit = builder.onRetryPaginationClicked
    @JvmField val i: p_2 = builder.state
}
