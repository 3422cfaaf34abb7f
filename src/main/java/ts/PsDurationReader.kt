package ts

import mediautil.ParsableByteArray

/** Reads the system clock reference (SCR) of a program stream pack. */
object PsDurationReader {
    private const val TIME_UNSET = -9223372036854775807L

    /**
     * The SCR of the pack header that starts at the buffer's position, in 90 kHz units, or unset
     * when fewer than 9 bytes are left or the marker bits are wrong. The position is kept.
     */
    @JvmStatic
    fun readScrValueFromPack(packetBuffer: ParsableByteArray): Long {
        val originalPosition = packetBuffer.position
        if (packetBuffer.bytesLeft() < 9) {
            return TIME_UNSET
        }
        val scr = ByteArray(9)
        packetBuffer.readBytes(0, scr.size, scr)
        packetBuffer.setPosition(originalPosition)
        val markersSet = (scr[0].toInt() and 0xC4) == 0x44 && (scr[2].toInt() and 0x04) == 0x04 &&
            (scr[4].toInt() and 0x04) == 0x04 && (scr[5].toInt() and 0x01) == 0x01 && (scr[8].toInt() and 0x03) == 0x03
        if (!markersSet) {
            return TIME_UNSET
        }
        fun b(i: Int) = scr[i].toLong() and 0xFF
        return ((b(0) and 0x38) shr 3 shl 30) or ((b(0) and 0x03) shl 28) or (b(1) shl 20) or
            ((b(2) and 0xF8) shr 3 shl 15) or ((b(2) and 0x03) shl 13) or (b(3) shl 5) or ((b(4) and 0xF8) shr 3)
    }
}
