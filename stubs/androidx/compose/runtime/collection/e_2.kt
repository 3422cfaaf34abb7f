// Stands in for an obfuscated name of compose runtime's MutableVector (compose-runtime, served): a
// growable array, [a] its content and [c] its size, with add (b), clear (g), remove (j) and remove at (k) under
// the names their callers use.
package androidx.compose.runtime.collection

class e_2<T>(@JvmField var a: Array<T?>) {
    @JvmField
    var c: Int = 0

    fun b(element: T): Boolean {
        if (c == a.size) a = a.copyOf(maxOf(16, c * 2))
        a[c++] = element
        return true
    }

    fun g() {
        a.fill(null, 0, c)
        c = 0
    }

    /** Removes the element at [index] and returns it. */
    fun k(index: Int): T? {
        val element = a[index]
        System.arraycopy(a, index + 1, a, index, c - index - 1)
        a[--c] = null
        return element
    }

    fun j(element: T): Boolean {
        val index = (0 until c).firstOrNull { a[it] == element } ?: return false
        System.arraycopy(a, index + 1, a, index, c - index - 1)
        a[--c] = null
        return true
    }
}
