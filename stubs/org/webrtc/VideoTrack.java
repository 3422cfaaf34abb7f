// Stands in for WebRTC's video track (no registry serves WebRTC's Android library): a track by its id.
package org.webrtc;

public class VideoTrack {
    private final String id;

    public VideoTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
