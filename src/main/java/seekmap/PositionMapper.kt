package seekmap

/** Maps a time in microseconds to a position in a stream (a sample index). */
fun interface PositionMapper {
    fun mapPosition(timeUs: Long): Long
}
