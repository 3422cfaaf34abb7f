/*
 * ByteArrayOutputStream whose getBuffer returns the live internal array, unused tail included.
 */
package filewalk

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
