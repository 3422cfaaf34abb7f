package audio

/** Drives the platform AudioTrack that the audio sink plays through. */
class AudioTrackController
