package datetime

import kotlinx.datetime.DateTimeUnit

/** The units that relative date values count in. */
object TimeUnits {
    /** A relative date value counts days. */
    @JvmField
    val baseUnit: DateTimeUnit = DateTimeUnit.DAY
}
