package zone

import kotlinx.datetime.TimeZone
import kotlinx.datetime.serializers.TimeZoneSerializer
import kotlinx.serialization.KSerializer

/** Reads and writes a time zone by its id. */
object ZoneResponseMapper : KSerializer<TimeZone> by TimeZoneSerializer
