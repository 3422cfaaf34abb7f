package mediautil

/** A byte array read by position, under the name the media helpers use (media3's, served). */
typealias ByteReader = androidx.media3.common.util.ParsableByteArray
