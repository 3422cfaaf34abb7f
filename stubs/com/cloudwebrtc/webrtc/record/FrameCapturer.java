// Stands in for flutter_webrtc's frame capturer (a Flutter plugin that no registry serves): a(c) is the
// posted step that takes the captured frame (type only: the app captures no WebRTC video).
package com.cloudwebrtc.webrtc.record;

public final class FrameCapturer {
    public static void a(FrameCapturer capturer) {
    }
}
