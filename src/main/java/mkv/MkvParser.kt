package mkv

import android.util.SparseArray
import androidx.media3.common.util.LongArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.extractor.TrackOutput
import com.google.android.exoplayer2.ParserException
import extractor.MediaInput

/**
 * The state of a Matroska (MKV/WebM) parse: the tracks, the track entry being read, the cues,
 * and the block being read with its lacing, and what writes its samples to a track's output.
 */
class MkvParser {
    val varintReader = VarintReader()
    val tracks = SparseArray<MkvTrack>()
    val scratch = ParsableByteArray(4)
    val seekIdScratch = ParsableByteArray(4)
    val additionalData = ParsableByteArray()

    /** The track entry being read; set while inside a TrackEntry element. */
    lateinit var currentTrack: MkvTrack

    /** The cue times being read; set while inside a Cues element. */
    lateinit var cueTimesUs: LongArray
    val cueClusterPositions = LongArray()
    var seenClusterPosition = false

    var timecodeScale = 1_000_000L
    var segmentContentPosition = -1L
    var seekEntryId = -1
    var seekEntryPosition = -1L
    var clusterTimecodeUs = -9223372036854775807L
    var discardPadding = 0L

    // The block being read: 0 at its start, 1 with its track known, 2 with its header read.
    var blockState = 0
    var blockTrackNumber = 0
    var blockTrackNumberLength = 0
    var blockTimeUs = 0L
    var blockDurationUs = -9223372036854775807L
    var blockFlags = 0
    var blockSampleCount = 0
    var blockSampleSizes: IntArray? = null
    var blockSampleIndex = 0
    var blockAdditionalId = 0
    var blockHasReference = false

    /** Throws unless a track entry is being read. */
    fun assertInTrackEntry(id: Int) {
        if (!::currentTrack.isInitialized) {
            throw ParserException.createForMalformedContainer("Element $id must be in a TrackEntry", null)
        }
    }

    /** Throws unless the cues are being read. */
    fun assertInCues(id: Int) {
        if (!::cueTimesUs.isInitialized) {
            throw ParserException.createForMalformedContainer("Element $id must be in a Cues", null)
        }
    }

    /** A timecode in the segment's scale, in microseconds. */
    fun scaleTimecodeToUs(unscaledTimecode: Long): Long {
        if (timecodeScale == -9223372036854775807L) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null)
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000)
    }

    /** Makes [scratch] hold at least [requiredLength] bytes of [input]. */
    fun readScratch(input: MediaInput, requiredLength: Int) {
        if (scratch.limit() >= requiredLength) return
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength))
        }
        input.readFully(scratch.data, scratch.limit(), requiredLength - scratch.limit())
        scratch.setLimit(requiredLength)
    }

    /**
     * Writes a sample of [size] bytes from [input] to [track]'s output, after the bytes its
     * encoding stripped; returns how many bytes the output got. [isBlockGroup] tells a BlockGroup's
     * block from a SimpleBlock.
     */
    @Suppress("UNUSED_PARAMETER")
    fun writeSampleData(input: MediaInput, track: MkvTrack, size: Int, isBlockGroup: Boolean): Int {
        val output = track.output!!
        var written = 0
        track.sampleStrippedBytes?.let { stripped ->
            output.sampleData(ParsableByteArray(stripped), stripped.size)
            written += stripped.size
        }
        val data = ByteArray(size)
        input.readFully(data, 0, size)
        output.sampleData(ParsableByteArray(data), size)
        return written + size
    }

    /** Tells [track]'s output that a sample of [size] bytes at [timeUs] is complete. */
    fun commitSampleToOutput(track: MkvTrack, timeUs: Long, flags: Int, size: Int, offset: Int) {
        val crypto = track.cryptoData?.let {
            TrackOutput.CryptoData(it.cryptoMode, it.encryptionKey, it.encryptedBlocks, it.clearBlocks)
        }
        track.output!!.sampleMetadata(timeUs, flags, size, offset, crypto)
    }
}
