/*
 * Holds one required switch for user registration; the seen-mask constructor checks bit 0 of seen
 * and throws a missing-field error carrying the serializer's descriptor, otherwise it passes the
 * value to the primary constructor.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UserRegistrationConfigSerializer::class)
public data class UserRegistrationConfig(public val isRegistrationEnabled: Boolean) {
    // Used by the serializer; fails when the required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, isRegistrationEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, UserRegistrationConfigSerializer.descriptor)
            }
            isRegistrationEnabled
        }
    )
}
