package converters

import androidx.work.Data

/** Converters of the work database's stored columns. */
object AppState2 {
    /** The work [Data] that [bytes] holds (the stored output column); empty for none. */
    @JvmStatic
    fun dataFromBytes(bytes: ByteArray): Data = Data.fromByteArray(bytes)
}
