package chunk

/** Queues a track's samples for reading: media3's SampleQueue. */
typealias SampleQueue = androidx.media3.exoplayer.source.SampleQueue
