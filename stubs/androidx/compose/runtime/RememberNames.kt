// Stand in for obfuscated names of compose runtime's remember bookkeeping (compose-runtime, served;
// the holder and the scope are internal there): [k0_2] is a RememberObserver whose calls go by the
// names its callers use, [l0_2] the holder of one ([a]), [i_2] the served
// ComposeNodeLifecycleCallback, and [h0_2] a recompose scope: its owner [a] is told when it is
// invalidated, [c] is its anchor, b() whether it is still valid, and d() releases it (it drops its
// owner and is no longer valid).
package androidx.compose.runtime

interface k0_2 : RememberObserver {
    fun b() = onRemembered()

    fun c() = onAbandoned()

    fun d() = onForgotten()
}

class l0_2(@JvmField val a: k0_2)

typealias i_2 = ComposeNodeLifecycleCallback

class h0_2(@JvmField var a: Owner?) {
    fun interface Owner {
        fun n(scope: h0_2, instance: Any?)
    }

    @JvmField
    var c: Any? = null

    @JvmField
    var valid: Boolean = true

    fun b(): Boolean = valid

    fun d() {
        a = null
        valid = false
    }
}
