package json

/** A mapping function chosen by [kind]; kind 1 hands a conversations list's items on unchanged. */
class KindFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
