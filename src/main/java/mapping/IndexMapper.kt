package mapping

/** Maps a position (null when there is none) to the value shown there. */
fun interface IndexMapper {
    fun map(index: Int?): Any?
}
