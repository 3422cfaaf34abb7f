package common

/** Bytes read from a position onward (media3's ParsableByteArray). */
typealias ByteData = androidx.media3.common.util.ParsableByteArray
