package seekmap

/** An audio stream's sample rate (per second) and its length in samples. */
class StreamInfo(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
