package snapshot

/** The stored config's validators: for a session's start, its end, and events. */
data class ConfigSnapshot(
    val sessionStartValidators: List<Any>,
    val sessionEndValidators: List<Any>,
    val eventValidators: List<Any>,
)
