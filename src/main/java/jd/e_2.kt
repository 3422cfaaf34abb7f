package jd

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// Descriptor builder of a sealed class serializer: mode 0 adds the "type" and "value" elements,
// any other mode adds one element per registered subclass serializer.
@OptIn(InternalSerializationApi::class)
internal class e_2(private val b: f_2<*>, private val a: Int) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (a) {
            0 -> {
                builder.element("type", String.serializer().descriptor)
                val valueDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<${b.a.qualifiedName}>",
                    SerialKind.CONTEXTUAL
                ) { e_2(b, 1).invoke(this) }
                builder.element("value", valueDescriptor)
                // Copies b.b as the annotations of the outer descriptor.
                builder.annotations = b.b
            }
            else -> for ((name, serializer) in b.e) {
                builder.element(name, serializer.descriptor)
            }
        }
    }
}
