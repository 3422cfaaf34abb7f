package serializers

/** A serializer whose value type the caller casts to. */
typealias PayloadSerializer = kotlinx.serialization.KSerializer<Any?>
