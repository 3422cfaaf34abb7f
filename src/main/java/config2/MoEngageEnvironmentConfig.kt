/*
 * Wraps the SDK's environment setting for serialization: the seen-mask constructor requires the
 * environment field, and the companion holds the element serializers by index, each made lazily.
 */
package config2

import com.moengage.core.model.environment.MoEngageEnvironment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MoEngageEnvironmentConfigSerializer::class)
public data class MoEngageEnvironmentConfig(public val environment: MoEngageEnvironment) {
    // Used by the serializer; fails when the required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(seen: Int, environment: MoEngageEnvironment?) : this(
        kotlin.run {
            // Bit 0 marks the environment as read; a mask without it throws before the value is
            // touched.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, MoEngageEnvironmentConfigSerializer.descriptor)
            }
            // With bit 0 set, a null environment fails here with a NullPointerException rather
            // than a missing-field error.
            environment!!
        }
    )

    public companion object {
        // Element serializers by index, created on first use.
        @JvmField
        public val serializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { MoEngageEnvironment.serializer() })
    }
}
