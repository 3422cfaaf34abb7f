package app.config2

import app.providers.ValueProvider
import kotlinx.serialization.Serializable

/**
 * Serialization goes through ConfigMetaSerializer, which reads childSerializers[0] for the
 * integrations list.
 */
@Serializable(with = ConfigMetaSerializer::class)
data class ConfigMeta(val integrations: List<String>) {
    companion object {
        /** Lazily created serializers of the properties, in declaration order. */
        @JvmField
        val childSerializers: Array<Lazy<Any?>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION, ValueProvider(22)))
    }
}
