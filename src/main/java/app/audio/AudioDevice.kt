package app.audio

/** An audio route the device offers, under the name the audio route task uses. */
typealias AudioDevice = audio.AudioDevice
