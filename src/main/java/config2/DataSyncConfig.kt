/*
 * Holds the data sync settings: the periodic sync switch, its interval and the background sync
 * switch. The seen-mask constructor rejects input that lacks any of the three fields.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DataSyncConfigSerializer::class)
public data class DataSyncConfig(
    public val isPeriodicSyncEnabled: Boolean,
    public val periodicSyncInterval: Long,
    public val isBackgroundSyncEnabled: Boolean
) {
    // Used by the serializer; all three fields are required.
    @OptIn(InternalSerializationApi::class)
    public constructor(
        seen: Int,
        isPeriodicSyncEnabled: Boolean,
        periodicSyncInterval: Long,
        isBackgroundSyncEnabled: Boolean
    ) : this(
        kotlin.run {
            // 7 has bits 0 to 2 set, so every field must have been read; e.g. seen 5 (interval
            // unread) gives 5 and 7 = 5, which is not 7, so it throws.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, DataSyncConfigSerializer.descriptor)
            }
            isPeriodicSyncEnabled
        },
        periodicSyncInterval,
        isBackgroundSyncEnabled
    )
}
