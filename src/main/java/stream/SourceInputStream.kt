package stream

/** The stream a media manifest is parsed from. */
typealias SourceInputStream = java.io.InputStream
