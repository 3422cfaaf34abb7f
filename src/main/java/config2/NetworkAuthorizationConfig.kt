/*
 * Holds the JWT authorisation switches; the seen-mask constructor requires isJwtEnabled and fills
 * shouldEnableForAllUsers with false when bit 1 is clear.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NetworkAuthorizationConfigSerializer::class)
public data class NetworkAuthorizationConfig(
    public val isJwtEnabled: Boolean,
    public val shouldEnableForAllUsers: Boolean = false
) {
    // Used by the serializer; isJwtEnabled is required, shouldEnableForAllUsers defaults to false.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, isJwtEnabled: Boolean, shouldEnableForAllUsers: Boolean) : this(
        kotlin.run {
            // E.g. seen 2 (only the second field read) gives 2 and 1 = 0, so it throws even though
            // the optional field was present.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, NetworkAuthorizationConfigSerializer.descriptor)
            }
            isJwtEnabled
        },
        if ((seen and 2) == 0) false else shouldEnableForAllUsers
    )
}
