package extract

import androidx.media3.common.b_2
import androidx.media3.extractor.TrackOutput
import common.ByteData

/** One track of extractor output: its format, then each sample's data and metadata. */
interface SampleTrack {
    fun format(format: b_2)

    fun sampleData(data: ByteData, length: Int, sampleDataPart: Int)

    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?)
}
