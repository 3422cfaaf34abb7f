// Stands in for WebRTC's video frame (no registry serves WebRTC's Android library): a frame and its
// I420 pixel buffer, each released once it is written.
package org.webrtc;

public class VideoFrame {
    public interface I420Buffer {
        void release();
    }

    public void release() {
    }
}
