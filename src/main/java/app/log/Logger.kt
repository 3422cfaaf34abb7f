package app.log

/** The SDK logger, [logger.Logger2], under the name the initialisation task uses. */
typealias Logger = logger.Logger2
