package support

/** The builder of a screen part's rendering (kind 18, the image viewer's): its event handler and its state. */
class RenderingBuilder(@JvmField val kind: Int) {
    @JvmField var onEvent: Any? = null
    @JvmField var state: Any? = null
}
