package spans

/** A span's start, end and flags. */
data class SpanState(val start: Int, val end: Int, val flags: Int)
