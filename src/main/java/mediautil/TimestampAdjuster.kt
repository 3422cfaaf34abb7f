package mediautil

/** Turns 90 kHz stream timestamps into media time: media3's TimestampAdjuster. */
typealias TimestampAdjuster = androidx.media3.common.util.TimestampAdjuster
