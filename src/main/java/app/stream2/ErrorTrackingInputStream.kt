/*
 * Turns read failures into end-of-stream. Any Throwable a read throws, Error included, is caught,
 * stored in lastError and reported as -1. Later successful reads never clear lastError.
 */
package app.stream2

import java.io.FilterInputStream
import java.io.InputStream

internal class ErrorTrackingInputStream(stream: InputStream) : FilterInputStream(stream) {

    var lastError: Throwable? = null
        private set

    override fun read(): Int {
        return try {
            super.read()
        } catch (e: Throwable) {
            lastError = e
            -1
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return try {
            super.read(b, off, len)
        } catch (e: Throwable) {
            lastError = e
            -1
        }
    }
}
