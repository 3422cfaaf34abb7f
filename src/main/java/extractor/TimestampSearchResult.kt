package extractor

/**
 * What a timestamp search found: [type] 0 a position close enough to the target, -1 all
 * timestamps after the target, -2 all before it, -3 none in range.
 */
class TimestampSearchResult(
    @JvmField val type: Int,
    @JvmField val timestampToUpdate: Long,
    @JvmField val bytePositionToUpdate: Long,
) {
    companion object {
        @JvmField
        val NO_TIMESTAMP_IN_RANGE_RESULT = TimestampSearchResult(-3, -9223372036854775807L, -1L)
    }
}
