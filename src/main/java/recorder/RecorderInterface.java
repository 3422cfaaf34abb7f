package recorder;

import xyz.canardoux.TauEngine.Flauto;

/** A recorder that RecorderEngine drives: PcmRecorder or MediaRecorder2. */
public interface RecorderInterface {
    void start(Integer numChannels, boolean interleaved, Integer sampleRate, Integer bitRate, Integer bufferSize,
               Flauto.t_CODEC codec, String path, int audioSource, boolean noiseSuppression,
               boolean echoCancellation, RecorderEngine engine) throws Exception;

    void stop();

    void pause();

    void resume();

    /** The highest sample amplitude (0 to 32767) since the last call. */
    int getMaxAmplitude();
}
