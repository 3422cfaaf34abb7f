package media

/** Receives an extracted track's format and samples: media3's TrackOutput. */
typealias TrackOutput = androidx.media3.extractor.TrackOutput
