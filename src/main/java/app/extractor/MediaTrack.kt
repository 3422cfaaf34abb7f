package app.extractor

/** A track that an extractor writes samples into: media3's TrackOutput. */
typealias MediaTrack = androidx.media3.extractor.TrackOutput

/** A track that drops every sample: media3's DiscardingTrackOutput. */
typealias DiscardingMediaTrack = androidx.media3.extractor.DiscardingTrackOutput

/** Where a stream can be sought to: media3's SeekMap. */
typealias SeekIndex = androidx.media3.extractor.SeekMap
