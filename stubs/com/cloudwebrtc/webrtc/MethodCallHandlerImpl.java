// Stands in for the flutter_webrtc plugin's method call handler (no registry serves the plugin): it
// keeps the video tracks handed to it by their stream and track ids.
package com.cloudwebrtc.webrtc;

import org.webrtc.VideoTrack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodCallHandlerImpl {
    public final Map<String, VideoTrack> videoTracks = new ConcurrentHashMap<>();

    /** Keeps a local video track under its stream id, track id and the kind of source it comes from. */
    public static void a(MethodCallHandlerImpl handler, VideoTrack track, String streamId, String trackId, String source) {
        handler.videoTracks.put(streamId + "/" + trackId, track);
    }
}
