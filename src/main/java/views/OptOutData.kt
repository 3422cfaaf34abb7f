package views

/** The items of [sequence], each passed through [transformer] as it is read (see ViewIterator). */
class OptOutData(
    @JvmField val sequence: Sequence<*>,
    @JvmField val transformer: (Any?) -> Any?,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = ViewIterator(this) as Iterator<Any?>
}
