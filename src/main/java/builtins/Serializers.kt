package builtins

import kotlinx.serialization.KSerializer

/** The library's serializer of strings, under the name the descriptor builders use. */
internal typealias StringSerializer = kotlinx.serialization.internal.StringSerializer

/** A triple's serializers, one for each of its values; its descriptor lists them as first, second, third. */
class TripleSerializer(
    val firstSerializer: KSerializer<*>,
    val secondSerializer: KSerializer<*>,
    val thirdSerializer: KSerializer<*>,
)

/** A serializer's annotations, none unless given; its descriptor carries them. */
class EmptyListHolder(val annotations: List<Annotation> = emptyList())
