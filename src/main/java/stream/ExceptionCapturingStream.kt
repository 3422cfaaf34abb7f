package stream

import java.io.IOException
import java.io.InputStream

/** Reads [wrapped], keeping the first read failure in [exception] instead of throwing it. */
class ExceptionCapturingStream(private val wrapped: InputStream) : InputStream() {
    @JvmField
    var exception: IOException? = null

    override fun read(): Int = try {
        wrapped.read()
    } catch (e: IOException) {
        exception = e
        -1
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int = try {
        wrapped.read(b, off, len)
    } catch (e: IOException) {
        exception = e
        -1
    }

    override fun close() {
        wrapped.close()
    }
}
