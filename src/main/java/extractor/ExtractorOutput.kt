package extractor

/** Receives an extractor's tracks and seek map: media3's ExtractorOutput. */
typealias ExtractorOutput = androidx.media3.extractor.ExtractorOutput
