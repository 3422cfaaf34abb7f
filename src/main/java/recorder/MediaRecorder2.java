/*
 * Records through the platform MediaRecorder: start picks the container and encoder from the
 * codec, applies only the channel, rate and bit-rate values given, then prepares and starts,
 * noting the start time in the engine. The recorder field is set by start and used by stop, pause,
 * resume and getMaxAmplitude; stop also releases it.
 */
package recorder;

import android.media.MediaRecorder;
import android.os.SystemClock;

import recorder2.RecorderSlot;
import xyz.canardoux.TauEngine.Flauto;

/** Records the compressed codecs through the platform's MediaRecorder. */
public final class MediaRecorder2 implements RecorderInterface {
    public RecorderSlot slot;
    private MediaRecorder mediaRecorder;

    @Override
    public void start(Integer numChannels, boolean interleaved, Integer sampleRate, Integer bitRate, Integer bufferSize,
                      Flauto.t_CODEC codec, String path, int audioSource, boolean noiseSuppression,
                      boolean echoCancellation, RecorderEngine engine) throws Exception {
        MediaRecorder recorder = PlatformBuilders.createMediaRecorder(slot.getPlugin().context);
        mediaRecorder = recorder;
        // MediaRecorder needs this order: source, output format, encoder and its settings, output
        // file, prepare, start; other orders throw IllegalStateException.
        recorder.setAudioSource(audioSource);
        switch (codec) {
            case aacADTS:
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                break;
            case opusOGG:
                recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
                break;
            case amrNB:
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                break;
            case amrWB:
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                break;
            // Any other codec is recorded as AAC in an MPEG-4 container.
            default:
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                break;
        }
        // A null value leaves the platform's default in place.
        if (numChannels != null) {
            recorder.setAudioChannels(numChannels);
        }
        if (sampleRate != null) {
            recorder.setAudioSamplingRate(sampleRate);
        }
        if (bitRate != null) {
            recorder.setAudioEncodingBitRate(bitRate);
        }
        recorder.setOutputFile(path);
        recorder.prepare();
        recorder.start();
        engine.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void stop() {
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sample was written.
        }
        // Released whether or not stop succeeded.
        mediaRecorder.release();
    }

    @Override
    public void pause() {
        // MediaRecorder's pause and resume exist from API level 24.
        mediaRecorder.pause();
    }

    @Override
    public void resume() {
        mediaRecorder.resume();
    }

    @Override
    public int getMaxAmplitude() {
        // The platform returns the peak absolute amplitude sampled since the previous call.
        return mediaRecorder.getMaxAmplitude();
    }
}
