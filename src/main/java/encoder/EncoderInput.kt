package encoder

/** The record plugin's recording settings (format, path, rate, channels, bit rate), under this package's name. */
typealias EncoderInput = recording.EncoderInput
