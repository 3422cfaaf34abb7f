package buffer

import java.io.Closeable
import java.io.OutputStream

/** A buffer read from its start: what is read, skipped or written out is consumed. */
abstract class ReadableBufferBase : Closeable {
    abstract fun size(): Int

    /** The next byte, 0 to 255. */
    abstract fun readByte(): Int

    /** The next [size] bytes, moved into a buffer of their own. */
    abstract fun readBuffer(size: Int): ReadableBufferBase

    abstract fun readFully(offset: Int, length: Int, bytes: ByteArray)

    abstract fun writeTo(stream: OutputStream, byteCount: Int)

    abstract fun skip(size: Int)
}
