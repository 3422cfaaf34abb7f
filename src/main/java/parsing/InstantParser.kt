package parsing

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** Parses an ISO-8601 instant such as 2024-05-01T10:15:30Z. */
@OptIn(ExperimentalTime::class)
object InstantParser {
    @JvmStatic
    fun parse(text: String): Instant = Instant.parse(text)
}
