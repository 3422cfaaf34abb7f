// Stands in for WebRTC's audio device module (no registry serves the WebRTC Android SDK; a device
// is not rebuilt): prewarming keeps the options the next recording starts with, until it stops.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public AudioProcessingOptions prewarmed;

    public void prewarmRecording(AudioProcessingOptions options) {
        this.prewarmed = options;
    }

    /** Stopping the recording drops the options it was prewarmed with. */
    public void requestStopRecording() {
        this.prewarmed = null;
    }
}
