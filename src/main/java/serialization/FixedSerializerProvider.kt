/*
 * Returns the one wrapped serializer for any type arguments; two providers are equal, and hash
 * alike, when their serializers are equal.
 */
package serialization

import serializers.Serializer

class FixedSerializerProvider(val serializer: Serializer) : SerializerFactory() {
    override fun serializerFor(
        typeArgumentsSerializers: List<Serializer>
    ): Serializer {
        return serializer
    }

    override fun equals(
        other: Any?
    ) = other is FixedSerializerProvider && other.serializer == serializer

    override fun hashCode() = serializer.hashCode()
}
