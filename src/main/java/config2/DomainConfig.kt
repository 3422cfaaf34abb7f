/*
 * Wraps one required string. The secondary constructor lets DomainConfigSerializer build it from a
 * bit mask and throws when the field was never read.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DomainConfigSerializer::class)
public data class DomainConfig(public val customBaseDomain: String) {
    // Used by the serializer; fails when the required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, customBaseDomain: String?) : this(
        kotlin.run {
            // When bit 1 is clear, throwMissingFieldException throws first, so the !! below is
            // only reached after the string was decoded.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, DomainConfigSerializer.descriptor)
            }
            customBaseDomain!!
        }
    )
}
