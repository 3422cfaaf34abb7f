package logs

/** The SDK-wide logger, [logger.Logger2], under the name the in-app state uses. */
typealias DefaultLogger = logger.Logger2
