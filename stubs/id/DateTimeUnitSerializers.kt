// Stand in for obfuscated names of kotlinx-datetime's DateTimeUnit serializers (served): [a] of each
// is the served serializer object.
package id

import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer

object c_2 {
    @JvmField
    val a = DayBasedDateTimeUnitSerializer
}

object g_2 {
    @JvmField
    val a = MonthBasedDateTimeUnitSerializer
}

object h_2 {
    @JvmField
    val a = TimeBasedDateTimeUnitSerializer
}
