package mediasource

/** What a media source event tells of one load: ExoPlayer 2's LoadEventInfo. */
typealias LoadInfo = com.google.android.exoplayer2.source.LoadEventInfo
