package app.types

import kotlin.coroutines.intrinsics.a_2

/**
 * A descriptor that [JsonUtils.buildDescriptor] makes: its name, its kind and its elements, each
 * named by its index.
 */
internal class BuiltTypeDescriptor(
    private val name: String,
    private val kind: a_2,
    private val elements: Array<TypeDescriptor>,
) : TypeDescriptor {
    /** The serial annotations of the described class; none unless the builder's block gives some. */
    var annotationList: List<Annotation> = emptyList()

    override fun getAnnotations(): List<Any?> = annotationList
    override fun getKind(): a_2 = kind
    override fun getName(i: Int): String = i.toString()
    override fun getSize(): Int = elements.size
    override fun getElement(i: Int): TypeDescriptor = elements[i]
    override fun getTypes(i: Int): List<Any?> = emptyList()

    /** The element's index; -3 for a name that no element has. */
    override fun indexOfName(str: String): Int = str.toIntOrNull()?.takeIf { it in elements.indices } ?: -3
    override fun getFqName(): String = name
    override fun isVarargAt(i: Int): Boolean = false
}
