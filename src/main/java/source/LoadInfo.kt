package source

/** What a media load did: media3's LoadEventInfo. */
typealias LoadInfo = androidx.media3.exoplayer.source.LoadEventInfo
