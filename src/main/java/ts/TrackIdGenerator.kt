package ts

/** Gives the track ids of a transport stream's readers: media3's generator. */
typealias TrackIdGenerator = androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
