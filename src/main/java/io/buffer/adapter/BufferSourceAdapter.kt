/*
 * Exposes a SegmentBuffer through the ReadableBufferBase reading interface, consuming bytes from
 * the buffer as they are read. Running out of data in the buffer surfaces as
 * IndexOutOfBoundsException instead of EOFException. writeTo walks the segment chain itself,
 * advancing each segment's position, shrinking the buffer's size and returning drained segments to
 * the recycler.
 */
package io.buffer.adapter

import buffer.ReadableBufferBase
import segments.Bounds
import segments.BufferSegment
import segments.SegmentBuffer
import segments.SegmentRecycler
import helpers.HashUtils
import java.io.EOFException
import java.io.OutputStream
import kotlin.math.min

class BufferSourceAdapter(val buffer: SegmentBuffer) : ReadableBufferBase() {

    override fun size(): Int {
        return (buffer.size).toInt()
    }

    override fun readByte(): Int {
        try {
            // Masking with 0xff keeps results in 0 to 255, so a stored byte of -1 comes back as
            // 255 instead of a negative int.
            return buffer.readByte().toInt() and 0xff
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun readBuffer(size: Int): ReadableBufferBase {
        val out = SegmentBuffer()
        out.write(buffer, size.toLong())
        return BufferSourceAdapter(out)
    }

    override fun readFully(offset: Int, length: Int, bytes: ByteArray) {
        var offset = offset
        var length = length
        while (length > 0) {
            val read = buffer.read(bytes, offset, length)
            // A read may return fewer bytes than asked, so the loop keeps going until length
            // reaches zero; -1 before then means the data ran out.
            if (read == -1) throw IndexOutOfBoundsException(HashUtils.format(length, "EOF trying to read ", " bytes"))
            length -= read
            offset += read
        }
    }

    override fun writeTo(stream: OutputStream, byteCount: Int) {
        var byteCount = byteCount
        // Checks that byteCount fits within the buffer's size before any segment is touched.
        Bounds.checkRange(
            buffer.size,
            0,
            byteCount.toLong()
        )
        var s: BufferSegment? = buffer.head
        while (byteCount > 0) {
            val toCopy: Int = min(
                byteCount.toLong(), (s!!.limit - s.pos)
                    .toLong()
            ).toInt()
            stream.write(s.data, s.pos, toCopy)

            s.pos += toCopy
            buffer.size -= toCopy
            byteCount -= toCopy

            // A drained segment is popped first, its successor becomes the head, and only then is
            // the old one recycled, so the head never points at a recycled segment.
            if (s.pos == s.limit) {
                val toRecycle: BufferSegment? = s
                s = s.pop()
                buffer.head = s
                SegmentRecycler.recycle(
                    toRecycle!!
                )
            }
        }
    }

    override fun skip(size: Int) {
        try {
            buffer.skip(size.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun close() {
        buffer.clear()
    }
}
