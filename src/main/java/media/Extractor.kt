package media

/** Extracts media samples from a container: media3's Extractor. */
typealias Extractor = androidx.media3.extractor.Extractor
