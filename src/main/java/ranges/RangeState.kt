package ranges

/** A range's bounds and flags. */
data class RangeState(
    val start: Int,
    val end: Int,
    val first: Int,
    val last: Int,
    val startInclusive: Boolean,
    val endInclusive: Boolean,
)
