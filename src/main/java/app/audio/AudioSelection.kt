package app.audio

/**
 * A choice of audio route: [device] is the order of kinds of device that the audio switch prefers
 * from then on (the chosen kind first).
 */
class AudioSelection(@JvmField val device: List<Class<out AudioDevice>>)
