// Stands in for an obfuscated name of compose runtime's composable lambda (internal in
// compose-runtime, served): the block [c] it runs, its [key], whether it is tracked ([b]), the scope
// it was last read in ([d]) and the other scopes that read it ([e]).
package androidx.compose.runtime.internal

import androidx.compose.runtime.h0_2

class a_2(@JvmField var c: Any?, @JvmField val key: Int, @JvmField val b: Boolean) {
    @JvmField
    var d: h0_2? = null

    @JvmField
    var e: MutableList<Any?>? = null
}
