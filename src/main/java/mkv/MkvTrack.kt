/*
 * Holds one Matroska track entry's fields while its elements are read; the parser later writes
 * this track's samples through output, putting sampleStrippedBytes first and attaching cryptoData
 * when each sample is committed.
 */
package mkv

import androidx.media3.extractor.TrackOutput
import extractor.CryptoInfo

/** A Matroska track entry as its elements are read, and the output its samples go to. */
class MkvTrack {
    /**
     * The parser's sample writes use this with !!, so it must be set before any block of this
     * track is written.
     */
    var output: TrackOutput? = null
    var codecId: String? = null
    var number = 0
    var type = 0
    var flagDefault = true
    var flagForced = false
    var defaultSampleDurationNs = 0
    var maxBlockAdditionId = 0
    var blockAddIdType = 0
    var dolbyVisionConfig: ByteArray? = null
    /**
     * Written ahead of each sample's own bytes and counted in the size written; when null, nothing
     * is added.
     */
    var sampleStrippedBytes: ByteArray? = null
    /**
     * When set, each committed sample carries its crypto mode, key and block pattern.
     */
    var cryptoData: CryptoInfo? = null
    var codecPrivate: ByteArray? = null
    var codecDelayNs = 0L
    var seekPreRollNs = 0L

    // Video.
    var width = -1
    /**
     * -1 until the element is read.
     */
    var height = -1
    var displayWidth = -1
    var displayHeight = -1
    var displayUnit = 0
    var stereoMode = -1
    var projectionType = -1
    var projectionData: ByteArray? = null
    var hasColorInfo = false
    var colorSpace = -1
    var colorTransfer = -1
    var colorRange = -1
    var maxContentLuminance = 1000
    var maxFrameAverageLuminance = 200

    // Audio.
    var channelCount = 1
    var audioBitDepth = -1
}
