package app.extractor

import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.SeekPoint

/** An extractor's seek map: the stream's duration and, when seekable, its start for each time. */
class ExtractorHolder(private val durationUs: Long, private val seekable: Boolean) : SeekMap {
    override fun getDurationUs(): Long = durationUs
    override fun isSeekable(): Boolean = seekable
    override fun getSeekPoints(timeUs: Long): SeekMap.SeekPoints = SeekMap.SeekPoints(SeekPoint.START)
}
