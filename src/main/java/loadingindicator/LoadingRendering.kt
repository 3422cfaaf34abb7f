package loadingindicator

/**
 * A loading indicator's state; change it through [toBuilder].
 */
class LoadingRendering(val state: LoadingState = LoadingState()) {

    /** The rendering of the state that [builder] holds (a com.segment.analytics.e_2 of kind 14). */
    constructor(builder: com.segment.analytics.e_2) : this(builder.target as LoadingState)

    fun toBuilder(): Builder = Builder(state)

    class Builder(private var state: LoadingState) {
        fun state(update: (LoadingState) -> LoadingState): Builder = apply { state = update(state) }
        fun build(): LoadingRendering = LoadingRendering(state)
    }
}
