package audio

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A stage of the audio processing chain. */
interface AudioStage {
    companion object {
        /** The buffer a stage holds while it has no data. */
        @JvmField
        val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
    }
}
