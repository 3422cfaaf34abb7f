package serialization.ext

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object SerializerExtensions {
    /** The serializer that also writes and reads null. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun nullable(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
