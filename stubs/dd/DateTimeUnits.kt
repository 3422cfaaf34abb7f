// Stand in for obfuscated names of kotlinx-datetime's DateTimeUnit classes (served): each is the
// served class under the name its callers use.
package dd

typealias j_2 = kotlinx.datetime.DateTimeUnit
typealias c_2 = kotlinx.datetime.DateTimeUnit.DateBased
typealias e_2 = kotlinx.datetime.DateTimeUnit.DayBased
typealias g_2 = kotlinx.datetime.DateTimeUnit.MonthBased
typealias i_2 = kotlinx.datetime.DateTimeUnit.TimeBased
