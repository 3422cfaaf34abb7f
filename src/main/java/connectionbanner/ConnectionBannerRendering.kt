package connectionbanner

/**
 * The connection banner's state and its retry handler; change it through [toBuilder].
 */
class ConnectionBannerRendering(
    val state: ConnectionBannerState = ConnectionBannerState(),
    val onRetryClicked: () -> Unit = {}
) {
    constructor(builder: banner.BannerBuilder) : this(builder.state, builder.onEvent)

    /** [onRetryClicked] under the name the banner's saved-state step reads. */
    val action: () -> Unit get() = onRetryClicked

    fun toBuilder(): Builder = Builder(state, onRetryClicked)

    class Builder(private var state: ConnectionBannerState, private var onRetryClicked: () -> Unit) {
        fun state(update: (ConnectionBannerState) -> ConnectionBannerState): Builder =
            apply { state = update(state) }
        fun onRetryClicked(handler: () -> Unit): Builder = apply { onRetryClicked = handler }
        fun build(): ConnectionBannerRendering = ConnectionBannerRendering(state, onRetryClicked)
    }
}
