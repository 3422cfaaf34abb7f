package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FcmConfigSerializer::class)
// The default matches the default push config; PushConfig() uses it as a placeholder.
public data class FcmConfig(public val isRegistrationEnabled: Boolean = true) {
    // Used by the serializer; fails when the required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, isRegistrationEnabled: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, FcmConfigSerializer.descriptor)
            }
            isRegistrationEnabled
        }
    )
}
