package extract

import streams.ByteSource

/**
 * A stream's bytes as an extractor reads them from [source]: [position] is the read position in
 * the stream and [peekPosition] how far past it an extractor has looked ahead while sniffing.
 */
class StreamInput(@JvmField val source: ByteSource, @JvmField var position: Long, @JvmField val length: Long) {
    @JvmField
    var peekPosition: Int = 0
}
