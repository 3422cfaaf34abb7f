package subtitles

/** A subtitle's cues over time: its event times, and the cues shown at a time. */
interface CueTimeline {
    fun nextEventIndex(timeUs: Long): Int

    fun eventTime(index: Int): Long

    fun eventCount(): Int

    fun cuesAt(timeUs: Long): List<*>
}
