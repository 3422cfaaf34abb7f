package slots

/** The builder of a rendering that holds a state and a tap handler, such as the load-more row's. */
class RenderingSlots(@JvmField val kind: Int, @JvmField val flags: Byte) {
    var state: Any? = null
    var onClick: () -> Unit = {}
}
