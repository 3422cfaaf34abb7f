package builders

/** The builder of a rendering that holds only a state, such as an avatar's. */
class StateBuilder(@JvmField val kind: Int) {
    var state: Any? = null
}
