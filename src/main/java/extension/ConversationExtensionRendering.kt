/*
 * Holds the conversation extension view's state and the handlers its buttons and page call, as a
 * fixed snapshot. Changes go through toBuilder(), the builder's setters and build(), and each of
 * these copies every field into a new object. Every handler defaults to a no-op, so a view
 * rendered before any handler is set still accepts clicks.
 */
package extension

/**
 * The state of the conversation extension view and the handlers its controls and its web page
 * call.
 */
class ConversationExtensionRendering(builder: Builder = Builder()) {
    val state: ConversationExtensionState = builder.state
    val onWebSdkUpdateTitle: (String?) -> Any? = builder.onWebSdkUpdateTitle
    val onWebViewError: () -> Any? = builder.onWebViewError
    val onWebSdkClose: () -> Any? = builder.onWebSdkClose
    val onCloseButtonClicked: () -> Any? = builder.onCloseButtonClicked
    val onRetryButtonClicked: () -> Any? = builder.onRetryButtonClicked
    val onUrlUpdated: (String) -> Any? = builder.onUrlUpdated
    val onPageLoadingComplete: () -> Any? = builder.onPageLoadingComplete
    val onBackButtonClicked: () -> Any? = builder.onBackButtonClicked

    /**
     * Copies every field into a new builder, so a change made through it and then build() leaves
     * the state and the other handlers as they were.
     */
    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        internal var state = ConversationExtensionState()
        internal var onWebSdkUpdateTitle: (String?) -> Any? = {}
        internal var onWebViewError: () -> Any? = {}
        internal var onWebSdkClose: () -> Any? = {}
        internal var onCloseButtonClicked: () -> Any? = {}
        internal var onRetryButtonClicked: () -> Any? = {}
        internal var onUrlUpdated: (String) -> Any? = {}
        internal var onPageLoadingComplete: () -> Any? = {}
        internal var onBackButtonClicked: () -> Any? = {}

        // Fills each field from rendering; a field added to the class must be copied here too, or
        // toBuilder() resets it to its default.
        constructor(rendering: ConversationExtensionRendering) : this() {
            state = rendering.state
            onWebSdkUpdateTitle = rendering.onWebSdkUpdateTitle
            onWebViewError = rendering.onWebViewError
            onWebSdkClose = rendering.onWebSdkClose
            onCloseButtonClicked = rendering.onCloseButtonClicked
            onRetryButtonClicked = rendering.onRetryButtonClicked
            onUrlUpdated = rendering.onUrlUpdated
            onPageLoadingComplete = rendering.onPageLoadingComplete
            onBackButtonClicked = rendering.onBackButtonClicked
        }

        // Unlike the handler setters, this takes a function of the current state, e.g. {
        // it.copy(title = "Help") } changes only the title.
        fun state(update: (ConversationExtensionState) -> ConversationExtensionState) = apply { state = update(state) }
        fun onWebSdkUpdateTitle(handler: (String?) -> Any?) = apply { onWebSdkUpdateTitle = handler }
        fun onWebViewError(handler: () -> Any?) = apply { onWebViewError = handler }
        fun onWebSdkClose(handler: () -> Any?) = apply { onWebSdkClose = handler }
        fun onCloseButtonClicked(handler: () -> Any?) = apply { onCloseButtonClicked = handler }
        fun onRetryButtonClicked(handler: () -> Any?) = apply { onRetryButtonClicked = handler }
        fun onUrlUpdated(handler: (String) -> Any?) = apply { onUrlUpdated = handler }
        fun onPageLoadingComplete(handler: () -> Any?) = apply { onPageLoadingComplete = handler }
        fun onBackButtonClicked(handler: () -> Any?) = apply { onBackButtonClicked = handler }
        fun build(): ConversationExtensionRendering = ConversationExtensionRendering(this)
    }
}
