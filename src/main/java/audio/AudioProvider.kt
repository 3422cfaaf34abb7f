/*
 * Feeds microphone audio to a speech stream. open starts a 16 kHz mono 16-bit recorder, read
 * copies captured bytes into the caller's buffer, and close stops and frees the recorder. read
 * returns -1 before open and after close.
 */
package audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

import com.sensory.speech.snsr.SnsrStream

import java.io.IOException

/** Audio for a speech stream; kind 4 is the microphone, 16 kHz mono 16-bit PCM. */
class AudioProvider(val kind: Int) : SnsrStream.Provider {
    private var record: AudioRecord? = null

    override fun open() {
        val size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // The buffer is at least 3200 bytes, which is 0.1 s of audio at 16000 two-byte samples per
        // second.
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(size, 3200)
        )
        // A recorder that did not initialize is released before the IOException, so it is not
        // leaked.
        if (recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder.release()
            throw IOException("microphone not available")
        }
        recorder.startRecording()
        record = recorder
    }

    override fun read(buffer: ByteArray): Int {
        val recorder = record ?: return -1
        val n = recorder.read(buffer, 0, buffer.size)
        // Any negative error code from the recorder becomes -1.
        return if (n < 0) -1 else n
    }

    override fun close() {
        record?.run {
            stop()
            release()
        }
        record = null
    }
}
