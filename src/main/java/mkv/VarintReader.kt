package mkv

import extractor.MediaInput
import java.io.EOFException

/** Reads the variable-length integers of an EBML (Matroska) stream. */
class VarintReader {
    private val scratch = ByteArray(8)

    /** The length in bytes of the last varint read. */
    var lastLength = 0
        private set

    /**
     * Reads one varint: the count of leading zero bits of its first byte gives its length. Returns
     * -1 at the end of [input] when [allowEndOfInput], and -2 when the length is invalid or above
     * [maximumAllowedLength].
     */
    fun readUnsignedVarint(
        input: MediaInput,
        allowEndOfInput: Boolean,
        removeLengthMask: Boolean,
        maximumAllowedLength: Int,
    ): Long {
        try {
            input.readFully(scratch, 0, 1)
        } catch (e: EOFException) {
            if (allowEndOfInput) return -1L
            throw e
        }
        val first = scratch[0].toInt() and 0xff
        var length = 0
        for (i in 0 until 8) {
            if (first and (0x80 shr i) != 0) {
                length = i + 1
                break
            }
        }
        if (length == 0 || length > maximumAllowedLength) return -2L
        if (length > 1) input.readFully(scratch, 1, length - 1)
        lastLength = length
        var value = (if (removeLengthMask) first and (0x80 shr (length - 1)).inv() else first).toLong()
        for (i in 1 until length) {
            value = (value shl 8) or (scratch[i].toLong() and 0xff)
        }
        return value
    }
}
