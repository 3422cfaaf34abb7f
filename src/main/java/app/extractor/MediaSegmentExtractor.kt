package app.extractor

/** An extractor that an optional extension supplies (LazyExtractorHolder creates it): media3's Extractor. */
typealias MediaSegmentExtractor = androidx.media3.extractor.Extractor
