package mediacommon

/** A group of tracks that carry the same content: its [formats], [length] of them. */
class TrackGroupInfo(@JvmField val formats: List<Any?>) {
    @JvmField
    val length: Int = formats.size
}
