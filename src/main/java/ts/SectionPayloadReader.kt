package ts

import extractor.ExtractorOutput
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster

/** Reads the payload of a transport stream's table sections (PAT, PMT, ...). */
interface SectionPayloadReader {
    fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator)

    /** Reads one whole section. */
    fun consume(sectionData: ParsableByteArray)
}
