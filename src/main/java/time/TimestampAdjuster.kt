package time

/** Maps a sample's timestamp onto the output's time line. */
interface TimestampAdjuster {
    fun adjust(timestamp: Long): Long
}
