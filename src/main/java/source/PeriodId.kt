package source

/** The id of a media period: media3's MediaSource.MediaPeriodId. */
typealias PeriodId = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
