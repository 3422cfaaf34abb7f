/*
 * Holds one required switch, whether RTT syncs in the background; the seen-mask constructor throws
 * when bit 0 of seen is clear, so a payload without the field is rejected rather than defaulted.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RttConfigSerializer::class)
public data class RttConfig(public val isBackgroundSyncEnabled: Boolean) {
    // Used by the serializer; fails when the required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, isBackgroundSyncEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, RttConfigSerializer.descriptor)
            }
            isBackgroundSyncEnabled
        }
    )
}
