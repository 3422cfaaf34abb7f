package mediasource

/** A media period of an ExoPlayer 2 player, as its media source events name it. */
typealias PeriodId = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
