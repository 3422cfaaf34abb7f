package loadingindicator

/**
 * A loading indicator's state; change it through [toBuilder].
 */
class LoadingRendering(val state: LoadingState = LoadingState()) {

    fun toBuilder(): Builder = Builder(state)

    class Builder(private var state: LoadingState) {
        fun state(update: (LoadingState) -> LoadingState): Builder = apply { state = update(state) }
        fun build(): LoadingRendering = LoadingRendering(state)
    }
}
