/*
 * Gives AbstractPolymorphicSerializer the base class and descriptor for an open hierarchy rooted
 * at baseClass. The descriptor has two elements: a string "type" and a contextual "value" whose
 * own elements are taken from the subclass serializers in b. The descriptor is built once, on
 * first access.
 */
package jd

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

// Serializer for an open polymorphic hierarchy rooted at baseClass; its descriptor is built lazily.
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class PolymorphicSerializer<T : Any> internal constructor(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    /**
     * Read only while the descriptor is being built. With the empty list, the "value" element
     * contains no subclass entries.
     */
    private var b: List<KSerializer<out T>> = emptyList()

    /**
     * PUBLICATION mode may let several threads run this builder at once, but only one result is
     * kept. The build must therefore give the same descriptor each time.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
            PolymorphicKind.OPEN
        ) {
            element("type", String.serializer().descriptor)
            element("value", buildSerialDescriptor("kotlinx.serialization.Sealed<${baseClass.simpleName}>", SerialKind.CONTEXTUAL){
                b.forEach {
                    val serialDescriptor = it.descriptor
                    // Each subclass is keyed by its own serial name. The builder rejects a
                    // repeated element name, so two subclasses with the same serial name fail
                    // here.
                    element(serialDescriptor.serialName, serialDescriptor)
                }
            })
        }
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
