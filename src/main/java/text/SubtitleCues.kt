package text

/** The subtitle lines to show now, and the time in microseconds they belong to. */
class SubtitleCues(@JvmField val cues: List<CharSequence>, @JvmField val presentationTimeUs: Long)
