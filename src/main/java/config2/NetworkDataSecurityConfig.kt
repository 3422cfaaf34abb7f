/*
 * Holds the encryption switch and the two encoded keys. It has a private primary constructor, a
 * public one that takes the keys first, and a decoding constructor that checks a presence mask
 * before it builds the value.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NetworkDataSecurityConfigSerializer::class)
data class NetworkDataSecurityConfig private constructor(
    val isEncryptionEnabled: Boolean,
    val encryptionEncodedDebugKey: String,
    val encryptionEncodedReleaseKey: String
) {
    /**
     * The keys come first and the flag last here, while the private primary constructor takes the
     * flag first, so the two signatures differ and can both exist.
     */
    constructor(
        encryptionEncodedDebugKey: String,
        encryptionEncodedReleaseKey: String,
        isEncryptionEnabled: Boolean
    ) : this(isEncryptionEnabled, encryptionEncodedDebugKey, encryptionEncodedReleaseKey)

    // Used when decoding: each bit of `seen` marks a decoded field, and all three are required.
    constructor(
        seen: Int,
        encryptionEncodedDebugKey: String?,
        encryptionEncodedReleaseKey: String?,
        isEncryptionEnabled: Boolean
    ) : this(
        kotlin.run {
            // All three low bits must be set. For seen = 5, 5 and 7 gives 5, so this throws.
            // Because the check runs inside the first argument, it happens before the !! unwraps
            // of the two keys.
            if (7 != (seen and 7)) {
                throwMissingFieldException(seen, 7, NetworkDataSecurityConfigSerializer.descriptor)
            }
            isEncryptionEnabled
        },
        encryptionEncodedDebugKey!!,
        encryptionEncodedReleaseKey!!
    )
}
