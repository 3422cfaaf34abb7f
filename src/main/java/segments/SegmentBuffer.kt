/*
 * Keeps a byte queue in a linked chain of fixed-size segments taken from SegmentRecycler. Writes
 * fill the tail and link a new segment when it is full. Reads, skips and transfers take bytes from
 * the head, and consumed() lowers size and recycles a segment once its pos reaches limit.
 */
package segments

import java.io.EOFException
import kotlin.math.min

/** Bytes kept in a chain of segments from [head]; reading consumes them from the front. */
class SegmentBuffer {
    /**
     * Null while the buffer holds no segments.
     */
    var head: BufferSegment? = null
    /**
     * Unread bytes across all segments: writes add to it, and consumed() subtracts.
     */
    var size: Long = 0

    fun readByte(): Byte {
        val segment = head ?: throw EOFException()
        val byte = segment.data[segment.pos++]
        consumed(segment, 1)
        return byte
    }

    /** Copies up to [length] bytes into [bytes] at [offset]: how many, or -1 when none is left. */
    fun read(bytes: ByteArray, offset: Int, length: Int): Int {
        val segment = head ?: return -1
        // Reads only from the head segment, so a call can return fewer bytes than asked while more
        // remain. Example: with 10 bytes in head and 100 asked, it returns 10.
        val count = min(length, segment.limit - segment.pos)
        System.arraycopy(segment.data, segment.pos, bytes, offset, count)
        segment.pos += count
        consumed(segment, count)
        return count
    }

    fun skip(byteCount: Long) {
        var left = byteCount
        while (left > 0) {
            val segment = head ?: throw EOFException()
            // Example: skip(10000) over a full head takes 8192 bytes from it and 1808 from the
            // next segment.
            val count = min(left, (segment.limit - segment.pos).toLong()).toInt()
            segment.pos += count
            left -= count
            consumed(segment, count)
        }
    }

    /** Appends [byteCount] bytes of [source] at [offset]. */
    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        var from = offset
        val end = offset + byteCount
        while (from < end) {
            val tail = tail()?.takeIf { it.limit < BufferSegment.SIZE } ?: SegmentRecycler.take().also { append(it) }
            // Example: with the tail's limit at 8000 and 500 bytes to write, 192 go here and 308
            // go into a new segment.
            val count = min(end - from, BufferSegment.SIZE - tail.limit)
            System.arraycopy(source, from, tail.data, tail.limit, count)
            tail.limit += count
            from += count
            size += count
        }
    }

    /** Moves the first [byteCount] bytes of [source] to the end of this buffer. */
    fun write(source: SegmentBuffer, byteCount: Long) {
        // Throws before anything moves if source holds fewer than byteCount bytes, so the !! below
        // always finds a segment.
        Bounds.checkRange(source.size, 0, byteCount)
        var left = byteCount
        while (left > 0) {
            val segment = source.head!!
            val count = min(left, (segment.limit - segment.pos).toLong()).toInt()
            // Copies the bytes instead of relinking the segment; the source recycles its segment
            // once it is drained.
            write(segment.data, segment.pos, count)
            segment.pos += count
            left -= count
            source.consumed(segment, count)
        }
    }

    fun clear() = skip(size)

    private fun consumed(segment: BufferSegment, count: Int) {
        size -= count
        if (segment.pos == segment.limit) {
            head = segment.pop()
            SegmentRecycler.recycle(segment)
        }
    }

    private fun tail(): BufferSegment? {
        var segment = head ?: return null
        // Walks the whole chain, so finding the tail takes time in proportion to the number of
        // segments.
        while (true) segment = segment.next ?: return segment
    }

    private fun append(segment: BufferSegment) {
        val tail = tail()
        if (tail == null) head = segment else tail.next = segment
    }
}
