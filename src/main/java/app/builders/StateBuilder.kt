package app.builders

import app.ui.textcell.AnalyticsService

/**
 * The builder of a text cell's state (app.ui.textcell.TextCellState reads its fields). Renderers
 * copy the current state's fields in and replace some; a fresh builder holds no-op click and
 * action handlers and a blank view state, so a cell that was never rendered can still be used.
 */
class StateBuilder(@JvmField val kind: Int) {
    /** Called when the cell is clicked (with the cell's text); an app.functions.Callback. */
    @JvmField
    var title: Any? = NoOpCallback

    /** The text handler (a ConversationLambda), or null. */
    @JvmField
    var avatar: Any? = null

    /** The link click handler (an app.functions.JobSubmitter), or null. */
    @JvmField
    var bubble: Any? = null

    /** The action-text handler (an app.functions.JobSubmitter), or null. */
    @JvmField
    var footer: Any? = null

    /** Receives the menu action's payload; an app.functions.Callback. */
    @JvmField
    var onAction: Any? = NoOpCallback

    /** The tint handler (an app.functions.TintProvider), or null. */
    @JvmField
    var tint: Any? = null

    /** The view state (an AnalyticsService, the text cell view state). */
    @JvmField
    var actions: Any? = AnalyticsService(
        "", null, emptyList(), emptyList(), false,
        0, 0, null, 0, 0, null, 0, null, 0, 0, 0, 0
    )

    private object NoOpCallback : app.functions.Callback {
        override fun invoke(p1: Any?): Any? = Unit
    }
}
