// Stand-ins for two obfuscated names in androidx.lifecycle's namespace (served): i0_2 is a value made
// on first use and kept (a lazy holder), and w_2.g gives that value. Callers only cast to i0_2 and
// call w_2.g.
package androidx.lifecycle

class i0_2(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}

object w_2 {
    @JvmStatic
    fun g(holder: i0_2): Any? = holder.value
}
