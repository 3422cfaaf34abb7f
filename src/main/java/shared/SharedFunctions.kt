package shared

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** Helpers shared by unrelated parts: moving an instant by an amount of calendar units. */
@OptIn(ExperimentalTime::class)
object SharedFunctions {
    @JvmStatic
    fun plusAmount(instant: Instant, amount: Int, unit: DateTimeUnit, zone: TimeZone): Instant = instant.plus(amount, unit, zone)

    @JvmStatic
    fun plusLongAmount(instant: Instant, amount: Long, unit: DateTimeUnit, zone: TimeZone): Instant =
        instant.plus(amount, unit, zone)
}
