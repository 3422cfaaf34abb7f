package descriptorsupport

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl

/** The serialization library's descriptor hash: over the serial name, the elements and [typeParameters]. */
object DescriptorSupport {
    fun computeFor(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int =
        descriptor.hashCodeImpl(typeParameters)
}
