package support

/**
 * The serializer of a Kotlin object (a singleton such as kotlin.Unit): its descriptor is named
 * [serialName], has no elements and carries the object's serial [annotations]; it decodes to
 * [instance].
 */
class SingletonSerializer(
    val serialName: String,
    val instance: Any,
    val annotations: List<Annotation> = emptyList(),
)
