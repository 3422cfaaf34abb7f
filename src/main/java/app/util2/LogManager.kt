package app.util2

/** The SDK-wide logger ([logger.Logger2]'s static log), under the name the push tasks use. */
typealias LogManager = logger.Logger2
