/*
 * Wraps one required StorageEncryptionConfig. The secondary constructor lets
 * StorageSecurityConfigSerializer build it from a bit mask and throws when the nested value was
 * never read.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = StorageSecurityConfigSerializer::class)
public data class StorageSecurityConfig(public val storageEncryptionConfig: StorageEncryptionConfig) {
    // Used by the serializer; fails when the required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, storageEncryptionConfig: StorageEncryptionConfig?) : this(
        kotlin.run {
            // A clear bit 1 makes throwMissingFieldException throw before the !! below, so null is
            // never passed on silently.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, StorageSecurityConfigSerializer.descriptor)
            }
            storageEncryptionConfig!!
        }
    )
}
