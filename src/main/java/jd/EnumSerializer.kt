/*
 * Maps an enum constant to and from its position in the values array. Encoding writes the
 * constant's index, and decoding reads an index and returns the constant at it. The descriptor
 * lists one object-kind element per constant, named after that constant and kept in array order.
 */
package jd

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class EnumSerializer<E : Enum<E>> (
    serialName: String,
    private val  values: Array<E>
) : KSerializer<E> {

    /**
     * Built lazily, on first use. Element i of the descriptor must stand for values[i], because
     * formats that write names resolve them through these element positions.
     */
    override val descriptor: SerialDescriptor by lazy {
        buildSerialDescriptor(serialName, SerialKind.ENUM){
            values.forEach { value ->
                element(value.name, buildSerialDescriptor("$serialName.${value.name}", StructureKind.OBJECT))
            }

        }
    }

    override fun deserialize(decoder: Decoder): E {
        val index = decoder.decodeEnum(descriptor)
        // With three constants, a decoded 3 or -1 fails here with a SerializationException instead
        // of an out-of-bounds error from the array read.
        if (index !in values.indices)
            throw SerializationException("$index is not among valid ${descriptor.serialName} enum values, values size is ${values.size}")
        return values[index]
    }

    override fun serialize(encoder: Encoder, value: E) {
        // indexOf compares by equals. It returns -1 when the value is not in the values array,
        // which sends control to the throwing branch.
        val index = values.indexOf(value)
        if (index != -1) {
            encoder.encodeEnum(descriptor, index)
        } else
            throw SerializationException("$value is not a valid enum ${descriptor.serialName}," +
                    " must be one of ${ values.contentToString()}")
    }

    override fun toString(): String = "kotlinx.serialization.internal.EnumSerializer<${descriptor.serialName}>"

}
