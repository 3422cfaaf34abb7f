package audiosink

/** The configuration of an audio track, handed to the release listener with the track (type only). */
class AudioTrackConfig
