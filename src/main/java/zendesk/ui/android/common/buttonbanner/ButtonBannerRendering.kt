package zendesk.ui.android.common.buttonbanner

/**
 * A button banner's state, what a tap on it runs ([onEvent]) and what runs once it has gone ([b]).
 */
class ButtonBannerRendering(builder: Builder = Builder()) {
    val onEvent: () -> Unit = builder.onEvent

    /** Runs once the banner has been hidden. */
    @JvmField
    val b: () -> Unit = builder.onDismissed

    val state: ButtonBannerState = builder.state

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        var onEvent: () -> Unit = {}
        var onDismissed: () -> Unit = {}
        var state = ButtonBannerState()

        constructor(rendering: ButtonBannerRendering) : this() {
            onEvent = rendering.onEvent
            onDismissed = rendering.b
            state = rendering.state
        }
    }
}
