package app.chunk

/** Walks media chunks: [next] moves to the next one, whose start and end times can then be read. */
interface ChunkIterator {
    fun next(): Boolean

    fun chunkStartTime(): Long

    fun chunkEndTime(): Long
}
