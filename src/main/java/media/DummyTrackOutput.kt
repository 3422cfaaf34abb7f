package media

/** A track output that drops what it receives: media3's DummyTrackOutput. */
typealias DummyTrackOutput = androidx.media3.extractor.DummyTrackOutput
