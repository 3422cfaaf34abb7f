package conversation.header

/**
 * The header's state and its back button handler; change it through [toBuilder].
 */
internal class ConversationHeaderRendering(
    val state: ConversationHeaderState = ConversationHeaderState("", null, null, "", null, null, null, null),
    val onBackButtonClicked: () -> Unit = {}
) {
    /** The rendering that [builder] holds: its state and its back button handler. */
    @Suppress("UNCHECKED_CAST")
    constructor(builder: support.RenderingBuilder) :
        this(builder.state as ConversationHeaderState, builder.onEvent as () -> Unit)

    fun toBuilder(): Builder = Builder(state, onBackButtonClicked)

    class Builder(private var state: ConversationHeaderState, private var onBackButtonClicked: () -> Unit) {
        fun state(update: (ConversationHeaderState) -> ConversationHeaderState): Builder =
            apply { state = update(state) }
        fun onBackButtonClicked(handler: () -> Unit): Builder = apply { onBackButtonClicked = handler }
        fun build(): ConversationHeaderRendering = ConversationHeaderRendering(state, onBackButtonClicked)
    }
}
