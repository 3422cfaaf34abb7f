// Stands in for an obfuscated name of kotlinx.serialization's Long serializer: [a] is the served
// Long.serializer(), [b] its descriptor.
package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object P_2 {
    @JvmField
    val a: KSerializer<Long> = Long.serializer()

    @JvmField
    val b: SerialDescriptor = a.descriptor
}
