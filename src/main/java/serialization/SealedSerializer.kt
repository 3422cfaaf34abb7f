package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The serializer of a sealed base class whose subclasses pair by position with their serializers;
 * [classAnnotations] may be set after construction, before first use.
 */
class SealedSerializer<T : Any>(
    private val serialName: String,
    private val baseClass: KClass<T>,
    private val subclasses: Array<KClass<out T>>,
    private val subclassSerializers: Array<out KSerializer<out T>>,
) : KSerializer<T> {

    var classAnnotations: List<Annotation> = emptyList()

    private val delegate: SealedClassSerializer<T> by lazy {
        @Suppress("UNCHECKED_CAST")
        SealedClassSerializer(serialName, baseClass, subclasses, subclassSerializers as Array<KSerializer<out T>>, classAnnotations.toTypedArray())
    }

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: T) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): T = delegate.deserialize(decoder)
}
