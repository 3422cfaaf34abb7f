package streams

/** What a stream's bytes are read from (media3's DataReader). */
typealias ByteSource = androidx.media3.common.DataReader
