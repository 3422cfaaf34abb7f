/*
 * Finds the serializer for a value of a sealed hierarchy in two ways: when writing, by the value's
 * runtime class, and when reading, by the serial name found in the input. Either lookup falls back
 * to the base class's lookup when its map has no entry. The descriptor is built only on first
 * access.
 */
package jd

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

// Serializer of a sealed hierarchy rooted at a: each subclass pairs with the serializer at the
// same position; its descriptor is built by e_2.
@OptIn(InternalSerializationApi::class)
internal class f_2<T : Any>(
    serialName: String,
    @JvmField val a: KClass<T>,
    subclasses: Array<KClass<out T>>,
    subclassSerializers: Array<KSerializer<out T>>,
    classAnnotations: List<Annotation> = emptyList(),
) : AbstractPolymorphicSerializer<T>() {

    /** The annotations the descriptor carries. */
    @JvmField val b: List<Annotation> = classAnnotations

    /**
     * zip stops at the shorter array. Properties initialise before the init block below, so this
     * map is built first and the size check then rejects any mismatch. With duplicate classes, the
     * last pair wins.
     */
    private val bySubclass: Map<KClass<out T>, KSerializer<out T>> = subclasses.zip(subclassSerializers).toMap()

    /** Subclass serializers by their serial name. */
    @JvmField val e: Map<String, KSerializer<out T>> = bySubclass.values.associateBy { it.descriptor.serialName }

    init {
        // A count mismatch throws IllegalArgumentException from the constructor.
        require(subclasses.size == subclassSerializers.size) {
            "All subclasses of sealed class ${a.simpleName} should be marked @Serializable"
        }
    }

    override val baseClass: KClass<T> get() = a

    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(serialName, PolymorphicKind.SEALED) { e_2(this@f_2, 0).invoke(this) }
    }

    /**
     * A null or unknown name misses the map and goes to the base class's lookup.
     */
    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<T>? =
        e[klassName] ?: super.findPolymorphicSerializerOrNull(decoder, klassName)

    /**
     * value::class is the exact runtime class, so an instance of a further subclass of a listed
     * subclass misses this map and goes to the base class's lookup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: T): SerializationStrategy<T>? =
        (bySubclass[value::class] as SerializationStrategy<T>?) ?: super.findPolymorphicSerializerOrNull(encoder, value)
}
