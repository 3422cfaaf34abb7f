package payload

import common.ByteData
import common.TimestampShifter
import extract.OutputSink
import ids.TrackIdGenerator

/** Reads the sections of a stream: set up once with its track, then handed each section's bytes. */
interface SectionReader {
    fun initialize(p0: TimestampShifter, p1: OutputSink, p2: TrackIdGenerator)

    fun consume(r: ByteData)
}
