package listscreen

import zendesk.messaging.android.internal.conversationslistscreen.p_2

/** The builder of a conversations list rendering (o_2): its handlers and its state. */
class ListRenderingBuilder(@JvmField val kind: Int) {
    var onBackButtonClicked: () -> Unit = {}
    var onStartConversationClicked: () -> Unit = {}
    var onListItemClicked: (Any?) -> Unit = {}
    var onRetryClicked: () -> Unit = {}
    var onLoadMoreRequested: (Any?) -> Unit = {}
    var onRefresh: () -> Unit = {}
    var onDismissClicked: () -> Unit = {}
    var onRetryPaginationClicked: () -> Unit = {}
    var state: p_2 = p_2()
}
