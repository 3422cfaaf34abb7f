package serializers

import kotlinx.serialization.KSerializer

/** kotlinx.serialization's serializer of any type. */
typealias Serializer = KSerializer<*>
