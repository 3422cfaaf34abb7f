package branch.events

/** A span of time as whole seconds and the nanoseconds left over (both carry the span's sign). */
data class DurationValue(@JvmField val seconds: Long, @JvmField val nanos: Long)
