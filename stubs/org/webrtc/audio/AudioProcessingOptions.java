// Stands in for WebRTC's audio processing options (no registry serves the WebRTC Android SDK).
package org.webrtc.audio;

public final class AudioProcessingOptions {
    public final boolean echoCancellation;
    public final boolean noiseSuppression;

    public AudioProcessingOptions(boolean echoCancellation, boolean noiseSuppression) {
        this.echoCancellation = echoCancellation;
        this.noiseSuppression = noiseSuppression;
    }
}
