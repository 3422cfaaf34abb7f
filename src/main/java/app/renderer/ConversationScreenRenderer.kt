package app.renderer

/**
 * A view drawn from a rendering of type [T]: [render] hands the current rendering to its callback
 * and shows the one that the callback returns.
 */
interface ConversationScreenRenderer<T> {
    fun render(callback: (T) -> T)
}
