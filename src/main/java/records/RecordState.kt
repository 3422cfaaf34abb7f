package records

/** A record's offsets, its completeness, its data and its count. */
data class RecordState(
    val offset: Int,
    val length: Int,
    val start: Int,
    val end: Int,
    val complete: Boolean,
    val data: Any?,
    val count: Int,
)
