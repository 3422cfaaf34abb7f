package app.updates

/**
 * The first render of a view (kind 27: the typing indicator): shows the view's rendering as it is.
 */
class RenderingUpdate(val kind: Int) : (Any?) -> Any? {
    override fun invoke(rendering: Any?): Any? = rendering
}
