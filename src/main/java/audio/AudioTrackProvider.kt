package audio

/** Makes the platform AudioTracks that the audio sink plays through; [DEFAULT] makes plain ones. */
class AudioTrackProvider private constructor() {
    companion object {
        @JvmField
        val DEFAULT = AudioTrackProvider()
    }
}
