package legacyseek

/** Number helpers of the older player. */
object LegacyMath {
    /** [value] kept within [min] and [max]. */
    @JvmStatic
    fun constrainValue(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
