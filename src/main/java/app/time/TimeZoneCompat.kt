package app.time

import java.time.ZoneId

/** A time zone, by its java.time [zoneId]. */
open class TimeZoneCompat(val zoneId: ZoneId) {
    val id: String get() = zoneId.id
}
