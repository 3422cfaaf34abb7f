package audio

/** An audio route the device offers (earpiece, speaker, headset, ...). */
open class AudioDevice
