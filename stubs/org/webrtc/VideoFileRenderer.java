// Stands in for WebRTC's video file renderer (no registry serves WebRTC's Android library; a
// renderer is not rebuilt): the step run on its file thread for a frame (d) writes no file and
// releases the frame's converted buffer and the frame.
package org.webrtc;

public class VideoFileRenderer {
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        buffer.release();
        frame.release();
    }
}
