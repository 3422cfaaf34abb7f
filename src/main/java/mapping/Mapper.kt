package mapping

/** Turns one value into another. */
fun interface Mapper {
    fun apply(t: Any?): Any?
}
