package app.audio

/** flutter_webrtc's audio route manager, under the name the audio route task uses. */
typealias AudioRouteController = com.cloudwebrtc.webrtc.audio.AudioSwitchManager
