// Stands in for an obfuscated name that R8 moved into package h3: WorkManager's Data read back from
// its stored bytes (hands on to the served androidx.work.Data).
package h3

import androidx.work.Data

object k_2 {
    @JvmStatic
    fun q(bytes: ByteArray): Data = Data.fromByteArray(bytes)
}
