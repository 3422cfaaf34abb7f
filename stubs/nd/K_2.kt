// Stands in for an obfuscated name of kotlinx.serialization's Int serializer: [a] is the served
// Int.serializer(), [b] its descriptor.
package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object K_2 {
    @JvmField
    val a: KSerializer<Int> = Int.serializer()

    @JvmField
    val b: SerialDescriptor = a.descriptor
}
