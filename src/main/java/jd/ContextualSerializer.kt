/*
 * Resolves a serializer for the class b each time a value is encoded or decoded, and hands the
 * value to it. The lookup asks the serializers module of the current encoder or decoder, passing
 * the list c as type-argument serializers. The descriptor is built once, with the contextual kind.
 * If the module has no match, both directions throw SerializationException.
 */
package jd

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class ContextualSerializer(
    private val b: KClass<Any>,
    serializers: Array<KSerializer<*>>
) : KSerializer<Any> {

    private val c: List<KSerializer<*>> = serializers.asList()

    override val descriptor: SerialDescriptor =
        ld.c_2(buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", SerialKind.CONTEXTUAL), b)

    override fun deserialize(decoder: Decoder): Any {
        // The lookup runs on every call rather than in the constructor, so one instance follows
        // whichever module the active format carries.
        val serializer = decoder.serializersModule.getContextual(b, c)
            ?: throw SerializationException(nd.c0_2.k(b))
        return decoder.decodeSerializableValue(serializer)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val serializer = encoder.serializersModule.getContextual(b, c)
            ?: throw SerializationException(nd.c0_2.k(b))
        encoder.encodeSerializableValue(serializer, value)
    }
}
