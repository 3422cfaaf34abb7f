package bitstream

/** Reads a byte array bit by bit: media3's ParsableBitArray. */
typealias BitReader = androidx.media3.common.util.ParsableBitArray
