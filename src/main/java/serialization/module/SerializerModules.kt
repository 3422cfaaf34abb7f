package serialization.module

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object SerializerModules {
    /** The module with no contextual or polymorphic serializers. */
    @JvmField
    val empty: SerializersModule = EmptySerializersModule()
}
