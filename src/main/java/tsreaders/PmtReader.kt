package tsreaders

import extractor.ExtractorOutput
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster
import ts.SectionPayloadReader
import ts.TrackIdGenerator
import ts.TsExtractor

/** Reads the program map table at [pid] of [tsExtractor]'s stream. */
class PmtReader(private val tsExtractor: TsExtractor, private val pid: Int) : SectionPayloadReader {
    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
    }

    /** A table read once: outside mode 2 its reader goes and one PMT fewer is awaited. */
    override fun consume(sectionData: ParsableByteArray) {
        if (sectionData.readUnsignedByte() != 2 || tsExtractor.mode == 2) {
            return
        }
        tsExtractor.payloadReaders.remove(pid)
        tsExtractor.remainingPmts = if (tsExtractor.mode == 1) 0 else tsExtractor.remainingPmts - 1
    }
}
