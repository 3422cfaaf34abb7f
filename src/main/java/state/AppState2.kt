package state

/**
 * Process-wide helpers: list index checks, whether the app is in the foreground and the generation
 * ids of work specs.
 */
object AppState2 {
    /** Whether the app's process is in the foreground; the process lifecycle observer sets it. */
    @JvmStatic
    @Volatile
    var isForeground: Boolean = false

    /** Throws unless 0 <= index < size. */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    /** Throws unless 0 <= fromIndex <= toIndex <= size. */
    @JvmStatic
    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }

    /** The id and generation of the work spec of [entry]. */
    @JvmStatic
    fun generationIdOf(entry: workdata.WorkEntry): workdata.WorkGenerationId = generationIdOf(entry.spec)

    /** The id and generation of [spec]. */
    @JvmStatic
    fun generationIdOf(spec: androidx.work.impl.model.WorkSpec): workdata.WorkGenerationId =
        workdata.WorkGenerationId(spec.id, spec.generation)
}
