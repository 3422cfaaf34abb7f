package segments

/** Keeps drained segments for reuse, up to [MAX_POOLED]. */
object SegmentRecycler {
    private const val MAX_POOLED = 8
    private val pool = ArrayDeque<BufferSegment>()

    fun recycle(segment: BufferSegment) {
        segment.pos = 0
        segment.limit = 0
        segment.next = null
        synchronized(pool) { if (pool.size < MAX_POOLED) pool.addLast(segment) }
    }

    /** A pooled segment, or a new one. */
    fun take(): BufferSegment = synchronized(pool) { pool.removeLastOrNull() } ?: BufferSegment()
}
