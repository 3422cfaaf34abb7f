package audio

import java.nio.ByteBuffer
import java.nio.ShortBuffer

/**
 * The stage of the audio chain that changes speed and pitch: their values, its pending and active
 * formats, and its buffers.
 */
class SonicStage : AudioStage {
    @JvmField var speed = 1.0f
    @JvmField var pitch = 1.0f
    @JvmField var pendingInputFormat = StageFormat.NOT_SET
    @JvmField var pendingOutputFormat = StageFormat.NOT_SET
    @JvmField var inputFormat = StageFormat.NOT_SET
    @JvmField var outputFormat = StageFormat.NOT_SET
    @JvmField var buffer: ByteBuffer = AudioStage.EMPTY_BUFFER
    @JvmField var shortBuffer: ShortBuffer = AudioStage.EMPTY_BUFFER.asShortBuffer()
    @JvmField var outputBuffer: ByteBuffer = AudioStage.EMPTY_BUFFER
    @JvmField var pendingOutputSampleRate = -1
}
