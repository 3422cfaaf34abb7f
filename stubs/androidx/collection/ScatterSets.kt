// Stand in for obfuscated names of androidx.collection's scatter sets (served; ScatterSet is sealed
// there): [J_2] a set read through a() (contains), [C_2] its mutable form with add (d), remove (j) and clear
// (e), and [K_2.a] the shared empty set.
package androidx.collection

open class J_2<E> {
    internal val elements = LinkedHashSet<E>()

    fun a(element: E): Boolean = element in elements
}

class C_2<E> : J_2<E>() {
    fun d(element: E): Boolean = elements.add(element)

    fun j(element: E): Boolean = elements.remove(element)

    fun e() = elements.clear()
}

object K_2 {
    @JvmField
    val a = C_2<Any?>()
}
