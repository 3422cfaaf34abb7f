package ids

/** Gives a stream's track ids: [firstTrackId], then each next one [increment] further. */
class TrackIdGenerator(private val firstTrackId: Int, private val increment: Int) {
    var trackId: Int = UNSET
        private set

    fun generateNewId() {
        trackId = if (trackId == UNSET) firstTrackId else trackId + increment
    }

    /** Throws when no id was generated yet. */
    fun checkInitialized() {
        check(trackId != UNSET) { "generateNewId() must be called first" }
    }

    private companion object {
        const val UNSET = Int.MIN_VALUE
    }
}
