// Stand-in for the flutter_sound plugin's Flauto constants (a Flutter plugin that no Maven registry
// serves): the codec, audio source, recorder state and log level enums whose ordinals the recorder's
// method calls carry.
package xyz.canardoux.TauEngine;

public final class Flauto {
    private Flauto() {
    }

    public enum t_CODEC { defaultCodec, aacADTS, opusOGG, mp3, pcm16, pcm16WAV, flac, aacMP4, amrNB, amrWB }

    public enum t_AUDIO_SOURCE { defaultSource, microphone, voiceCommunication, voiceRecognition, camcorder }

    public enum t_RECORDER_STATE { RECORDER_IS_STOPPED, RECORDER_IS_PAUSED, RECORDER_IS_RECORDING }

    public enum t_LOG_LEVEL { VERBOSE, DEBUG, INFO, WARNING, ERROR, WTF, NOTHING }
}
