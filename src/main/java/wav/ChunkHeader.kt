package wav

import extractor.MediaInput
import mediautil.ByteReader

/** The header of a RIFF chunk: its four-letter [id] and the [size] of its body. */
class ChunkHeader(val id: Int, val size: Long) {
    companion object {
        /** Peeks the 8-byte header at the input's position, using [scratch]. */
        @JvmStatic
        fun peek(input: MediaInput, scratch: ByteReader): ChunkHeader {
            input.peekFully(0, 8, scratch.data)
            scratch.setPosition(0)
            return ChunkHeader(scratch.readInt(), scratch.readLittleEndianUnsignedInt())
        }
    }
}
