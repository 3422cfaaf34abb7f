package mediasource

/** A listener to a media source's load and format events (ExoPlayer 2's MediaSourceEventListener). */
typealias SourceEventListener = com.google.android.exoplayer2.source.MediaSourceEventListener
