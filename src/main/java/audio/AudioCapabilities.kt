package audio

/** The audio formats that the output supports; [DEFAULT] is the plain PCM output. */
class AudioCapabilities private constructor() {
    companion object {
        @JvmField
        val DEFAULT = AudioCapabilities()
    }
}
