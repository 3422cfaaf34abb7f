package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * The serializer of a sealed base class whose subclasses pair by position with their serializers;
 * [classAnnotations] may be set after construction, before first use. Formats see it as the
 * polymorphic serializer it hands on to (JSON writes the subclass's serial name under "type").
 */
@OptIn(InternalSerializationApi::class)
class SealedSerializer<T : Any>(
    private val serialName: String,
    override val baseClass: KClass<T>,
    private val subclasses: Array<KClass<out T>>,
    private val subclassSerializers: Array<out KSerializer<out T>>,
) : AbstractPolymorphicSerializer<T>() {

    var classAnnotations: List<Annotation> = emptyList()

    private val delegate: SealedClassSerializer<T> by lazy {
        @Suppress("UNCHECKED_CAST")
        SealedClassSerializer(serialName, baseClass, subclasses, subclassSerializers as Array<KSerializer<out T>>, classAnnotations.toTypedArray())
    }

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<T>? =
        delegate.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: T): SerializationStrategy<T>? =
        delegate.findPolymorphicSerializerOrNull(encoder, value)
}
