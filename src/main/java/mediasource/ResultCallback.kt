package mediasource

/** The media data that a media source event carries (ExoPlayer 2's MediaLoadData). */
typealias ResultCallback = com.google.android.exoplayer2.source.MediaLoadData
