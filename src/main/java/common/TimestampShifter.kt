package common

/**
 * Shifts sample timestamps of a stream by [offsetUs]. -9223372036854775807 marks a time not yet
 * known: the last unadjusted timestamp before the first sample, the offset before it is fixed.
 */
class TimestampShifter(@JvmField var firstSampleTimestampUs: Long) {
    @JvmField
    var offsetUs: Long = TIME_UNSET

    @JvmField
    var lastUnadjustedUs: Long = TIME_UNSET

    /** The first sample's time, or the not-set marker while it is still open ([Long.MAX_VALUE]). */
    @Synchronized
    fun firstSampleUs(): Long = if (firstSampleTimestampUs == Long.MAX_VALUE) TIME_UNSET else firstSampleTimestampUs

    companion object {
        const val TIME_UNSET = -9223372036854775807L
    }
}
