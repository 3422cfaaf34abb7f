package app.time

import java.time.ZoneId
import kotlinx.datetime.UtcOffset

/** A time zone that stays at [offset] from UTC. */
class FixedOffsetZone(val offset: UtcOffset, zoneId: ZoneId) : TimeZoneCompat(zoneId)
