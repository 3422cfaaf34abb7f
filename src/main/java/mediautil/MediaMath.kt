package mediautil

/** Number helpers of the player. */
object MediaMath {
    /** [value] kept within [min] and [max]. */
    @JvmStatic
    fun constrainValue(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
