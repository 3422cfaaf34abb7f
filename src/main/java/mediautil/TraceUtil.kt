package mediautil

/** Marks trace sections around codec work: media3's TraceUtil. */
typealias TraceUtil = androidx.media3.common.util.TraceUtil
