package ts

import android.util.SparseArray

/**
 * A transport stream extractor's table state: its payload readers by PID, the PMTs still to read,
 * and its [mode] (2 keeps the PAT reader after the first table).
 */
class TsExtractor(@JvmField val mode: Int) {
    @JvmField
    val payloadReaders = SparseArray<SectionReader>()

    @JvmField
    var remainingPmts = 0
}
