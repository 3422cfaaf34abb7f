package loadmore

import slots.RenderingSlots
import zendesk.ui.android.common.loadmore.LoadMoreState.LoadMoreStatus

/**
 * What the load-more row shows, and what a tap on its retry text does.
 */
class LoadMoreViewRendering(
    val state: LoadMoreState = LoadMoreState(null, 0xFF68737D.toInt(), 0xFF2F3941.toInt(), LoadMoreStatus.NONE),
    val onRetryClicked: () -> Unit = {},
) {
    constructor(slots: RenderingSlots) : this(slots.state as LoadMoreState, slots.onClick)
}
