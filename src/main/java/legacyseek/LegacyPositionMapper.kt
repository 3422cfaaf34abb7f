package legacyseek

/** Maps a time in microseconds to a position in a stream, for the older player. */
fun interface LegacyPositionMapper {
    fun mapPosition(timeUs: Long): Long
}
