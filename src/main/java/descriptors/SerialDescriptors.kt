package descriptors

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlin.reflect.KClass

/** The serialization library's descriptor types under the names the serializers here use. */
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor

/** Builds a descriptor of any kind with the given type parameters and no elements. */
object SerialDescriptors {
    fun buildSerialDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters)
}

/** The kind of a value whose serializer is looked up at run time. */
object ContextualKind {
    @JvmField
    val INSTANCE: SerialKind = SerialKind.CONTEXTUAL
}

/** The kinds the descriptor factory is handed. */
object SerialKinds {
    val polymorphic: SerialKind = PolymorphicKind.OPEN
}

/** Builds a descriptor whose elements [builder] adds; it receives the library's descriptor builder. */
object DescriptorFactory {
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (Any?) -> Any?,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}

/** [original] that also tells which class a contextual or polymorphic value belongs to. */
fun ContextualDescriptor(original: SerialDescriptor, context: KClass<*>): SerialDescriptor = original.withContext(context)

/** A descriptor that keeps the descriptors of its type parameters ([parts]). */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface DescriptorImpl : SerialDescriptor {
    val parts: Array<SerialDescriptor>
}
