package ld

import kotlinx.serialization.descriptors.SerialDescriptor

/** Collects the elements of a class descriptor named [serialName]: [c] their names, in order. */
class a_2(val serialName: String) {
    @JvmField
    val c: MutableList<String> = ArrayList()

    internal val descriptors: MutableList<SerialDescriptor> = ArrayList()
    internal val annotations: MutableList<List<Annotation>> = ArrayList()

    /** Adds the element [name] of type [descriptor]. */
    fun a(name: String, descriptor: SerialDescriptor, elementAnnotations: List<Annotation>) {
        c.add(name)
        descriptors.add(descriptor)
        annotations.add(elementAnnotations)
    }
}
