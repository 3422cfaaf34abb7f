package segments

/** A piece of a [SegmentBuffer]: the bytes from [pos] up to [limit] of [data] are readable. */
class BufferSegment(@JvmField val data: ByteArray = ByteArray(SIZE)) {
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = 0
    @JvmField var next: BufferSegment? = null

    /** Unlinks this segment and gives the one after it. */
    fun pop(): BufferSegment? {
        val after = next
        next = null
        return after
    }

    companion object {
        const val SIZE = 8192
    }
}
