/*
 * Declares the contract for an audio recorder: lifecycle controls, state queries, configuration
 * through an EncoderInput and a callback for state changes.
 */
package recorder;

import recording.EncoderInput;

import functions.Callback;

import java.util.ArrayList;

public interface AudioRecorder {
    void cancel();

    void dispose();

    ArrayList getRecordings();

    boolean isPaused();

    boolean isRecording();

    void pause();

    void resume();

    void setConfig(EncoderInput encoderInput);

    void setStateListener(Callback callback);
}
