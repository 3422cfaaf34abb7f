package ps

/** Program stream helpers. */
object PsUtil {
    /** The big-endian int of the four bytes at [position]. */
    @JvmStatic
    fun peekIntAtPosition(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)
}
