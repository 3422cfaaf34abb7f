package media

/** A media period of a media3 player's queue, as its analytics tracker keys it. */
typealias PeriodKey = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
