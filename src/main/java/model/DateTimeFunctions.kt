/*
 * Turns an instant into the wall-clock date and time it shows in a given time zone, using
 * kotlinx-datetime.
 */
package model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** Date and time helpers over kotlinx-datetime. */
@OptIn(ExperimentalTime::class)
object DateTimeFunctions {
    /**
     * Static, so Java code can call it on the object's class.
     */
    @JvmStatic
    fun toLocalDateTime(instant: Instant, zone: TimeZone): LocalDateTime = instant.toLocalDateTime(zone)
}
