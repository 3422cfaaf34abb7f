package dash

import manifest.UriSegment

/** The segments of a DASH representation: their numbers, times, durations and URIs. */
interface SegmentIndex {
    fun isExplicit(): Boolean
    fun segmentUri(time: Long): UriSegment
    fun firstSegment(): Long
    fun segmentCount(time: Long): Long
    fun segmentTimeUs(time: Long): Long
    fun firstAvailableSegment(time: Long, durationUs: Long): Long
    fun segmentAt(time: Long, positionUs: Long): Long
    fun nextAvailableTimeUs(time: Long, periodDurationUs: Long): Long
    fun availableSegmentCount(time: Long, priorPositionUs: Long): Long
    fun segmentDurationUs(time: Long, positionUs: Long): Long
}
