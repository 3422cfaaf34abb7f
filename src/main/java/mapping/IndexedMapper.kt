package mapping

/**
 * Maps a value of the kits' graphs, chosen by [kind]; 16 hands on the analytics kit's events
 * storage as it is.
 */
class IndexedMapper(private val module: Any?, @JvmField val kind: Int) {
    fun map(value: Any?): Any? {
        return when (kind) {
            16 -> value
            else -> throw IllegalStateException("IndexedMapper of kind $kind maps nothing")
        }
    }
}
